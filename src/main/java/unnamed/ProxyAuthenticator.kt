package unnamed

import java.net.Authenticator
import java.net.PasswordAuthentication
import java.util.Objects

class ProxyAuthenticator : Authenticator() {
    /**
     * Same fixed credentials as ServiceLocator.authenticate, returned only to the mainProxy host.
     */
    public override fun getPasswordAuthentication(): PasswordAuthentication? {
        if (requestingHost != SpHelper.get().getString("mainProxy", "203.0.113.10")) return null
        return PasswordAuthentication("PROXY_USERNAME",
                Objects.requireNonNull("PROXY_PASSWORD".toCharArray()))
    }
}

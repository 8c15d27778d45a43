package unnamed

import java.net.Authenticator
import java.net.PasswordAuthentication
import java.util.Objects

class ProxyAuthenticator : Authenticator() {
    /**
     * Same fixed credentials as ServiceLocator.authenticate, returned on every request.
     */
    public override fun getPasswordAuthentication(): PasswordAuthentication {
        return PasswordAuthentication("PROXY_USERNAME",
                Objects.requireNonNull("PROXY_PASSWORD".toCharArray()))
    }
}

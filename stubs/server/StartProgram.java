// Stand-in for the app's backend (test scope): the start command. Starts the stand-in server,
// then runs the app under Robolectric and prints each screen it shows.
package stubs.server;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * {@code mvn -q test-compile exec:java -Dexec.mainClass=stubs.server.StartProgram -Dexec.classpathScope=test}
 * The app reaches the server only through its own line setting: the `userInputLine` preference,
 * set to the server's address in the app's line encoding. With {@code -Dstandin.https=true} that
 * line is the stand-in's HTTPS port (https://127.0.0.1:HTTPSPORT), and the app talks TLS and wss to it.
 */
public final class StartProgram {
    private StartProgram() {
    }

    public static void main(String[] args) throws Exception {
        // As the test run (surefire argLine) has it.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        int status;
        try (StandInServer server = StandInServer.start()) {
            // The same server over TLS, on its own port, with a certificate this JVM trusts.
            String line = Boolean.getBoolean("standin.https") ? LineCodec.encode(server.httpsBaseUrl()) : server.lineText();
            System.out.println("== stand-in server on " + server.baseUrl() + " and " + server.httpsBaseUrl()
                    + " (line " + line + ")");
            System.setProperty(StartScreens.LINE_PROPERTY, line);
            // An account the walk signs in with, and a friend whose message waits for it, so
            // that the main screen shows a chat list fed by the stand-in.
            Model.User demo = server.addUser("demo", "demo1234");
            Model.User friend = server.addUser("xiaoming", "demo1234");
            server.befriend(demo, friend);
            server.hub().sendText(friend.id, "friend", String.valueOf(demo.id), "你好，欢迎使用易享连");
            System.setProperty(StartScreens.USER_PROPERTY, demo.username);
            System.setProperty(StartScreens.PASSWORD_PROPERTY, demo.password);
            System.out.println("== stand-in account: " + demo.username + " / " + demo.password
                    + " (friend " + friend.username + " has written to it)");
            Result result = new JUnitCore().run(StartScreens.class);
            for (Failure f : result.getFailures()) {
                System.out.println("== the app stopped: " + f.getMessage());
                System.out.println(f.getTrace());
            }
            System.out.println("== stand-in server served " + server.requestCount() + " requests");
            status = result.wasSuccessful() ? 0 : 1;
        }
        System.exit(status);
    }
}

/*
 * Drives the plugin end to end over TCP port 8888: the stub server is started once with two
 * players given as name:level:deaths, each ask opens a new socket, sends one command line and
 * reads one reply line, and after all tests the plugin is disabled and the port is checked to be
 * free.
 */
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;

import org.bukkit.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MCbotTest {

    private static MCbot plugin;

    @BeforeClass
    public static void startServer() throws Exception {
        plugin = (MCbot) Server.start("Steve:12:3", "Alex:30:0");
    }

    @AfterClass
    public static void disablingFreesThePort() throws Exception {
        plugin.onDisable();
        // Binding 8888 throws if the plugin still holds it, so the pause gives its listener time
        // to close first.
        Thread.sleep(500);
        new ServerSocket(8888).close();
    }

    private static String ask(String command) throws Exception {
        // Up to 51 connection attempts 100 ms apart, about 5 s, since the listener may not accept
        // yet.
        for (int tries = 0; ; tries++) {
            try (Socket socket = new Socket("localhost", 8888)) {
                socket.setSoTimeout(5000);
                new PrintWriter(socket.getOutputStream(), true).println(command);
                return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
            } catch (ConnectException e) {
                if (tries == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void listsPlayersOnline() throws Exception {
        assertEquals("Players online: Steve, Alex", ask("!players"));
        // A client that connects but never sends must not block replies to other clients.
        try (Socket silentClient = new Socket("localhost", 8888)) {
            assertEquals("Players online: Steve, Alex", ask("!players"));
        }
    }

    @Test
    public void answersExperienceLevel() throws Exception {
        // The lookup ignores case, and the reply echoes the name as typed.
        assertEquals("steve's experience level: 12", ask("!exp steve"));
        assertEquals("Player not found: Herobrine", ask("!exp Herobrine"));
    }

    @Test
    public void answersDeaths() throws Exception {
        assertEquals("Alex has died 0 times", ask("!deaths Alex"));
        assertEquals("Player not found: Herobrine", ask("!deaths Herobrine"));
    }

    @Test
    public void answersUnknownCommand() throws Exception {
        assertEquals("Unknown command: !exp", ask("!exp"));
    }
}

/*
 * A Bukkit plugin that, once enabled, runs a TCP listener on port 8888 in a background thread and
 * answers one text command per connection. Each accepted client gets its own thread, which reads
 * one line and sends back the reply built by processCommand: online player names, a player's
 * experience level or a player's death count. The serverSocket field is shared: the listener
 * thread sets it and onDisable closes it, which makes the blocked accept throw and ends the loop.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MCbot extends JavaPlugin {

    private ServerSocket serverSocket;

    @Override
    public void onEnable() {
        getLogger().info("MCbot enabled");
        startSocketServer();
    }

    @Override
    public void onDisable() {
        getLogger().info("MCbot disabled");
        try {
            serverSocket.close();
        } catch (IOException e) {
            getLogger().severe("Error stopping socket server: " + e.getMessage());
        }
    }

    private void startSocketServer() {
        new Thread(() -> {
            // Assigning to both the field and the try-with-resources local lets onDisable reach
            // the socket, and still closes it when the loop exits.
            try (ServerSocket serverSocket = this.serverSocket = new ServerSocket(8888)) {
                getLogger().info("Socket server started on port 8888");
                // The loop exits only when accept throws, for example after onDisable has closed
                // the socket.
                while (true) {
                    Socket clientSocket = serverSocket.accept();
                    getLogger().info("Client connected: " + clientSocket.getInetAddress());
                    // Handling each client on its own thread keeps a slow client from holding up
                    // new connections.
                    new Thread(() -> handleClient(clientSocket)).start();
                }
            } catch (IOException e) {
                getLogger().severe("Error starting socket server: " + e.getMessage());
            }
        }).start();
    }

    // Reads a single command line, answers it and closes the connection.
    private void handleClient(Socket clientSocket) {
        try (clientSocket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);

            // readLine returns null if the client disconnects without sending a full line, and
            // then no reply is written.
            String command = in.readLine();
            getLogger().info("Received command from client: " + command);

            if (command != null) {
                out.println(processCommand(command));
            }
            clientSocket.close();
        } catch (IOException e) {
            getLogger().severe("Error handling client: " + e.getMessage());
        }
    }

    private String processCommand(String command) {
        // The command must match exactly, with no trimming and no change of case.
        if (command.equals("!players")) {
            return "Players online: " + String.join(", ",
                    getServer().getOnlinePlayers().stream()
                            .map(p -> p.getName())
                            .collect(Collectors.toList()));
        } else if (command.startsWith("!exp ")) {
            // Offset 5 is the length of "!exp ", so "!exp Steve" yields "Steve". The reply echoes
            // that typed name.
            String playerName = command.substring(5);
            Player targetPlayer = Bukkit.getPlayer(playerName);
            if (targetPlayer != null) {
                return playerName + "'s experience level: " + targetPlayer.getLevel();
            } else {
                return "Player not found: " + playerName;
            }
        } else if (command.startsWith("!deaths ")) {
            // Offset 8 is the length of "!deaths ".
            String playerName = command.substring(8);
            Player targetPlayer = Bukkit.getPlayer(playerName);
            if (targetPlayer != null) {
                return playerName + " has died " + targetPlayer.getStatistic(Statistic.DEATHS) + " times";
            } else {
                return "Player not found: " + playerName;
            }
        } else {
            return "Unknown command: " + command;
        }
    }
}

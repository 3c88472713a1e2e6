// Stand-in for Bukkit's ConsoleCommandSender (not the real API): prints what the console is shown.
package org.bukkit.command;

import java.io.PrintStream;

public class ConsoleCommandSender implements CommandSender {

    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out) {
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[console] " + message);
    }
}

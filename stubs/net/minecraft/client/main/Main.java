// Stand-in for the game's class: starts the game with the mod's class and reads the player's actions, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;

public class Main {
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        String language = "en_us";
        for (int i = 1; i + 1 < args.length; i++) {
            if (args[i].equals("--lang")) {
                language = args[i + 1];
            }
        }
        Minecraft game = new Minecraft(args[0], language);
        game.take().forEach(out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (!line.isBlank()) {
                out.println("> " + line);
                try {
                    game.run(line).forEach(out::println);
                } catch (RuntimeException e) {
                    out.println("[error] " + e);
                }
            }
        }
    }
}

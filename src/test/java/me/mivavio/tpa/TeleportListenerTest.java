/*
 * Runs the plugin named in plugin.yml through the stub Server.main. Each test feeds it scripted
 * console lines on standard input and checks that the captured standard output contains an
 * expected run of lines. Every script opens with the same three lines, so each test starts from
 * one pending request.
 */
package me.mivavio.tpa;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Test;

public class TeleportListenerTest {
    // alice at home has asked to go to bob at mine.
    private void expect(String output, String... commands) throws Exception {
        // The real stream is kept so it can be restored before asserting, which lets a failure
        // print to the console.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(("join alice home\njoin bob mine\nalice /tpa bob\n"
                + String.join("\n", commands)).getBytes()));
        System.setOut(new PrintStream(out));
        Server.main(null);
        System.setOut(console);
        assertTrue(out.toString(), out.toString().contains(output));
    }

    @Test
    public void accept() throws Exception {
        // The upper-case command still teleports alice, so command matching ignores case, and the
        // second accept finds the request already used up.
        expect("[alice] You asked to go to bob.\n[bob] alice asks to come.\nalice is now at mine\n"
                + "[bob] You let alice come.\n[bob] No pending request.", "bob /TPAACCEPT", "bob /tpaaccept");
    }

    @Test
    public void deny() throws Exception {
        expect("[bob] You denied alice.\n[alice] bob has denied your teleport request.\n[bob] No pending request.",
                "bob /tpadeny", "bob /tpadeny");
    }

    @Test
    public void mistakesAndAbsence() throws Exception {
        // The request outlives the quit: the rejoined alice has the same id, because the stub
        // derives it from the name. Both a missing argument and a doubled space get the usage
        // line.
        expect("no longer online.\nalice is now at mine\n[bob] You let alice come.\n[alice] carol is not online.\n"
                + "[alice] Usage: /tpa <player>\n[alice] Usage: /tpa <player>", "quit alice", "bob /tpaaccept",
                "join alice cave", "bob /tpaaccept", "alice /tpa carol", "alice /tpa", "alice /tpa  bob");
    }

    @Test
    public void messagesFromConfigOnDisk() throws Exception {
        Path config = Path.of("plugins/Tpa/config.yml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "messages: {noPendingRequest: Nothing here.}");
        try {
            // The file holds only one key, so the accept reply falls back to the not-found text
            // while the second reply comes from the file.
            expect("[bob] &cMessage not found in config.yml\n[bob] Nothing here.", "bob /tpaaccept", "bob /tpaaccept");
        } finally {
            Files.delete(config);
        }
    }
}

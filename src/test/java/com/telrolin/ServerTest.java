package com.telrolin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs the stand-in server with TelroLin in a temporary folder and feeds it console lines. */
abstract class ServerTest {
    @TempDir
    File folder;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, new PrintStream(printed, true, StandardCharsets.UTF_8));
        server.start();
    }

    /** Runs the lines and returns what they printed. */
    String run(String... lines) {
        printed.reset();
        for (String line : lines) server.run(line);
        return printed.toString(StandardCharsets.UTF_8);
    }

    static void has(String printed, String... parts) {
        for (String part : parts) assertTrue(printed.contains(part), "no \"" + part + "\" in:\n" + printed);
    }

    /** Player A on that side with those nodes, through a restart that loads them from players.yml. */
    void joinWithNodes(String side, String nodes) throws Exception {
        run("join A", "A /chooseside " + side, "stop");
        Files.writeString(players(), playersYml().replace("nodes: []", "nodes: [" + nodes + "]"));
        start();
        run("join A");
    }

    Path players() { return folder.toPath().resolve("plugins/TelroLin/players.yml"); }

    String playersYml() throws IOException { return Files.readString(players()); }
}

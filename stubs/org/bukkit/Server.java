// Stand-in for the Paper server (stubs/): loads the plugin named in plugin.yml, fires its events and
// runs its ticks from console lines. It renders nothing and is not part of the plugin.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    /** Permissions whose plugin.yml default is true: everyone has them. */
    private final Set<String> everyonesPermissions = new HashSet<>();
    /** The plugin's commands by name and by alias. */
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override public void sendMessage(String message) { print(message); }
        @Override public boolean hasPermission(String name) { return true; }
    };
    private JavaPlugin plugin;
    private int spawned;

    /** A server in the given folder; the plugin's data folder is plugins/NAME inside it. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Starts in the folder named by the first argument, then reads console lines until stop. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.print("Error: " + e);
            }
        }
        server.stop();
    }

    /** Creates the main class that plugin.yml names, hands it its commands and enables it. */
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, spec) -> {
            PluginCommand command = new PluginCommand(name);
            commands.put(name, command);
            for (Object alias : (List<Object>) spec.getOrDefault("aliases", List.of())) commands.put(alias.toString(), command);
        });
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of())).forEach((name, spec) -> {
            if (Boolean.TRUE.equals(spec.get("default"))) everyonesPermissions.add(name);
        });
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + name), name);
        plugin.onEnable();
    }

    /**
     * This only calls onDisable. Bukkit's disabling of a plugin also cancels its scheduled tasks
     * and unregisters its listeners, which does not happen here.
     */
    public void stop() { plugin.onDisable(); }

    /** Runs one console line. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        switch (w[0]) {
            case "" -> { }
            case "join" -> {
                Location at = w.length > 4 ? location(w, 2) : new Location(world, 0, 64, 0, 0, 0);
                Player player = new Player(w[1], at);
                online.put(w[1], player);
                world.getEntities().add(player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> {
                Player player = player(w[1]);
                pluginManager.callEvent(new PlayerQuitEvent(player));
                online.remove(w[1]);
                world.getEntities().remove(player);
            }
            case "op" -> ops.add(w[1]);
            case "spawn" -> spawn(w[1], location(w, 2));
            case "wait" -> {
                for (int i = Integer.parseInt(w[1]); i > 0; i--) tick();
            }
            case "hud" -> {
                Objective sidebar = player(w[1]).getScoreboard().getObjective(DisplaySlot.SIDEBAR);
                if (sidebar == null) {
                    print("(no sidebar)");
                    return;
                }
                print(plain(sidebar.displayName()));
                sidebar.getSidebarRows().forEach(this::print);
            }
            case "entities" -> world.getEntities().forEach(e -> print(e.toString()));
            case "stop" -> stop();
            default -> {
                if (w[0].startsWith("/")) dispatch(console, line.trim().substring(1));
                else playerLine(player(w[0]), w, line.trim().substring(w[0].length()).trim());
            }
        }
    }

    private void playerLine(Player player, String[] w, String rest) {
        switch (w[1]) {
            case "slot" -> {
                int slot = Integer.parseInt(w[2]);
                pluginManager.callEvent(new PlayerItemHeldEvent(player, player.getInventory().getHeldItemSlot(), slot));
                // The slot changes even when a listener cancels the event, unlike Bukkit, where a
                // cancelled PlayerItemHeldEvent keeps the previous slot.
                player.getInventory().setHeldItemSlot(slot);
            }
            case "click" -> {
                String how = w.length > 2 ? w[2] : "air";
                Action action = how.equals("block") ? Action.RIGHT_CLICK_BLOCK
                    : how.equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR;
                PlayerInteractEvent click = new PlayerInteractEvent(player, action, EquipmentSlot.HAND);
                pluginManager.callEvent(click);
                if (click.isCancelled()) print("(" + player.getName() + "'s click was cancelled)");
                // An empty hand's right-click reaches the server once for each hand.
                if (action != Action.LEFT_CLICK_AIR) pluginManager.callEvent(new PlayerInteractEvent(player, action, EquipmentSlot.OFF_HAND));
            }
            case "look" -> {
                Location at = player.getLocation();
                player.teleport(new Location(world, at.getX(), at.getY(), at.getZ(), Float.parseFloat(w[2]), Float.parseFloat(w[3])));
            }
            case "die" -> player.setHealth(0);
            default -> {
                if (rest.startsWith("/")) dispatch(player, rest.substring(1));
                else print("Unknown command.");
            }
        }
    }

    private void dispatch(CommandSender sender, String typed) {
        String[] parts = typed.trim().split("\\s+");
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        // The result of onCommand is ignored here, whereas Bukkit sends the command's plugin.yml
        // usage message when it returns false.
        command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    /** An item is not alive; any other type is a hostile mob that targets the nearest online player. */
    private void spawn(String type, Location at) {
        String name = type + "#" + ++spawned;
        if (type.equals("item")) {
            world.getEntities().add(new Entity(name, at));
            return;
        }
        Mob mob = new Mob(name, at);
        mob.setTarget(online.values().stream()
            .min(Comparator.comparingDouble(p -> p.getLocation().distanceSquared(at))).orElse(null));
        world.getEntities().add(mob);
    }

    /** One server tick: the scheduled tasks, then every potion effect counts down. */
    private void tick() {
        scheduler.tick();
        for (Entity e : List.copyOf(world.getEntities())) {
            if (e instanceof LivingEntity living) living.tickPotionEffects();
        }
    }

    private Location location(String[] w, int from) {
        return new Location(world, Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]),
            Double.parseDouble(w[from + 2]), 0, 0);
    }

    private Player player(String name) {
        Player player = online.get(name);
        if (player == null) throw new IllegalArgumentException("No player online: " + name);
        return player;
    }

    /** Prints a line with its legacy colour codes dropped. */
    public void print(String text) { out.println(text.replaceAll("§.", "")); }

    public static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    public boolean hasPermission(Player player, String permission) {
        // Here an op holds every permission, even one whose plugin.yml default is false, and 'not
        // op' defaults are not read. On Bukkit, ops get only permissions that default to true or
        // op.
        return ops.contains(player.getName()) || everyonesPermissions.contains(permission);
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public Collection<Player> getOnlinePlayers() { return online.values(); }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
}

// The start: plays the host's part in the stand-in game (stubs/), then leaves you at the prompt.
import net.minecraft.*;

var game = class_310.method_1551();
// Fabric Loader's part: the client entrypoint that fabric.mod.json names is created and started.
game.startClientMods();
game.field_1687 = new class_638(class_2960.method_60656("overworld"));
var player = new class_746();
player.x = 0.5; player.y = 64; player.z = 0.5;
player.method_31548().armor[2] = new class_1799("minecraft:diamond_chestplate", 1, 528, 100);
game.field_1724 = player;
// One second of ticks: the HUD takes its snapshot every cacheDuration (at most 20) ticks.
for (int i = 0; i < 20; i++) game.tick();
System.out.println(game.frame());

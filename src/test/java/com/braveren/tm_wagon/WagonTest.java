/*
 * Loads the mod once by posting the registry and renderer events on a fresh event bus, then runs
 * wagons, players and SWEM horses in a Level through hitching, unhitching, driving, confinement,
 * gait animation, client leash sync and rendering. Each test gets fresh fields: a wagon with horse
 * shafts and no canopy, a player, and a tamed, bridled, harnessed horse that the player leads.
 * Rendering is checked by counting vertices per render type name through buffers whose consumers
 * only count. main runs the same flow as an example and prints the results.
 */
package com.braveren.tm_wagon;

import static com.alaharranhonor.swem.entity.HorseAnimations.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.Consumer;

import com.alaharranhonor.swem.client.horse.render.SwemHorseRenderer;
import com.alaharranhonor.swem.community.TackType;
import com.alaharranhonor.swem.community.content.tack.type.BridleTypeData;
import com.alaharranhonor.swem.entity.horse.LegacySwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.*;
import com.alaharranhonor.swem.item.tack.TackItem;
import com.alaharranhonor.swem.setup.ItemSetup;
import com.braveren.tm_wagon.assembly.*;
import com.braveren.tm_wagon.client.*;
import com.braveren.tm_wagon.entity.*;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animation.*;

/** The tests and the example ({@link #main}), doing the host's part. */
public class WagonTest {
    private static final Vec3 GRASS = new Vec3(0, -1, 0);
    /**
     * Kept so that wagonRenderer can look up the factory the client mod registered once this event
     * has been posted.
     */
    private static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();

    static { // as NeoForge loads the mod
        var modBus = new IEventBus();
        new TmWagon(modBus);
        new TmWagonClient(modBus);
        modBus.post(new RegisterEvent());
        modBus.post(RENDERERS);
    }

    private final Level level = new Level(false);
    private final WagonEntity wagon = wagon(level, "HORSE_SHAFTS", false);
    private final Player player = player(level);
    private final LegacySwemHorse horse = swemHorse(player, true);
    /**
     * The controller named "horse" that LegacySwemHorse registers under manager id 0; gait reads
     * its current animation and its speed.
     */
    private final AnimationController<?> controller = horse.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("horse");

    public static void main(String[] args) {
        var level = new Level(false);
        var wagon = wagon(level, "HORSE_SHAFTS", true);
        var player = player(level);
        var horse = swemHorse(player, false);
        // Refused, because this horse has no harness; the refusal is the first message the player
        // receives.
        wagon.interact(player, InteractionHand.MAIN_HAND);
        horse.equip(new ItemStack(ItemSetup.DRIVING_HARNESS.get()), TackType.BREAST_COLLAR);
        // Now harnessed, the same click hitches the horse and makes the wagon its leash holder.
        wagon.interact(player, InteractionHand.MAIN_HAND);
        System.out.printf("refused: %s%nharnessed, led by: %s%n", player.messages.getFirst().getString(), horse.getLeashHolder());
        // The player no longer leads a horse, so this click mounts the wagon as its driver.
        wagon.interact(player, InteractionHand.MAIN_HAND);
        player.zza = 1;
        System.out.printf("driving from z = %.1f", wagon.getZ());
        // At 0.2 blocks a tick, 20 ticks move the wagon about 4 blocks along z while the horse is
        // ready and nothing blocks it.
        for (int tick = 0; tick < 20; tick++) {
            wagon.tick();
        }
        System.out.printf(" to z = %.1f in 20 ticks%n", wagon.getZ());
        vertices(buffers -> {
            wagonRenderer().render(wagon, 0, 1, new PoseStack(), buffers, 0xF00000);
            new SwemHorseRenderer(null).render(horse, 0, 1, new PoseStack(), buffers, 0xF00000);
        }).forEach((type, count) -> System.out.println(count + " vertices: " + type));
        System.out.println("horse animation: " + horse.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("horse").getCurrentRawAnimation());
    }

    @Test
    void hitchingFollowsSwemRules() {
        // Each case gets its own leading player, so the click in refusal reaches only that horse.
        var occupied = swemHorse(player(level), true);
        new Player(level).startRiding(occupied);
        var foreign = swemHorse(player(level), true);
        foreign.owner = player;
        var bare = swemHorse(player(level), false);
        // An empty stack is always accepted by AbstractSwemHorse.canEquip, so this removes the
        // bridle.
        bare.equip(ItemStack.EMPTY, TackType.BRIDLE);
        assertFalse(bare.equip(new ItemStack(ItemSetup.DRIVING_HARNESS.get()), TackType.BREAST_COLLAR));
        var harnessOnly = swemHorse(player(level), true);
        harnessOnly.equip(ItemStack.EMPTY, TackType.BRIDLE);
        var flying = swemHorse(player(level), true);
        flying.getBehavior(FlightBehavior.class).startFlight(GRASS);
        // Expected keys, in the order of the horses: ridden, owned by someone other than its
        // leader, no tack at all, harness without bridle, bridle without harness, and flying.
        assertEquals(List.of("hitch_occupied", "swem_access_required", "swem_tack_required", "swem_bridle_required",
                "swem_harness_required", "hitch_blocked"), List.of(occupied, foreign, bare, harnessOnly,
                swemHorse(player(level), false), flying).stream().map(this::refusal).toList());
    }

    @Test
    void sneakingUnhitchesAndOnlyARealLeadDrops() {
        // The SWEM horse is on its bridle lead, so after unhitching, only the plain horse's lead
        // should drop as an item.
        horse.setBridleLeashed(true);
        // A horse with no SWEM tack, hitched alongside to show that non-SWEM horses hitch as well.
        AbstractHorse plain = new AbstractHorse(null, level) {
        };
        plain.setLeashedTo(player, true);
        level.addFreshEntity(plain);
        use(false);
        assertTrue(HorseHarness.attached(horse) && HorseHarness.attached(plain));
        use(true);
        assertFalse(HorseHarness.attached(horse) || HorseHarness.attached(plain) || horse.isBridleLeashed());
        var drops = level.getEntitiesOfClass(ItemEntity.class, wagon.getBoundingBox(), item -> true);
        assertEquals(List.of(Items.LEAD), drops.stream().map(drop -> drop.getItem().getItem()).toList());
    }

    @Test
    void driverMovesTheWagonWhileEveryHitchedHorseIsReadyAndOpensItsEquipment() {
        use(false);
        player.zza = 1;
        // Hitched, but nobody rides yet, so the wagon stays put.
        assertEquals(0, drive());
        // The horse is now led by the wagon, so this click mounts the player.
        use(false);
        wagon.openCustomInventoryScreen(player);
        assertSame(horse, player.containerMenu);
        double walk = drive();
        // With yaw 0, forward is +z and the horse is placed 2.5 blocks ahead, so its z exceeds the
        // wagon's.
        assertTrue(walk > 0 && horse.getZ() > wagon.getZ());
        player.setSprinting(true);
        assertTrue(drive() > walk);
        horse.equip(ItemStack.EMPTY, TackType.BREAST_COLLAR);
        // Taking the harness off the only hitched horse must stop the wagon.
        assertEquals(0, drive());
    }

    @Test
    void hitchedHorseIsConfined() {
        var action = horse.getBehavior(ActionBehavior.class);
        var flight = horse.getBehavior(FlightBehavior.class);
        var laying = horse.getBehavior(LayingBehavior.class);
        var roleplay = horse.getBehavior(RRPAnimBehavior.class);
        var sleeping = horse.getBehavior(SleepingBehavior.class);
        // The first pass hitches with a normal click and expects all six attempts to be blocked;
        // the second pass unhitches by sneaking and expects all six to take effect.
        for (boolean hitched : new boolean[] {true, false}) {
            use(!hitched);
            action.startAction(ActionBehavior.Action.REAR);
            flight.startFlight(GRASS);
            laying.setLayingDown(true);
            roleplay.setAnimation("rear");
            sleeping.setSleeping(true);
            horse.startKick();
            assertEquals(Collections.nCopies(6, !hitched), List.of(action.hasActiveAction(), flight.isLaunchingOrFlying(),
                    laying.isActuallyLayingDown(), roleplay.isActive(), sleeping.isActuallySleeping(), horse.moves.contains("kick")));
        }
    }

    @Test
    void gaitFollowsTheWagonAndPullingStopsEating() {
        var eating = horse.getBehavior(EatingBehavior.class);
        // A non-default speed, to check that pulling overrides it and unhitching restores it.
        controller.setAnimationSpeed(1.5);
        use(false);
        assertEquals(STAND_IDLE, gait(0));
        eating.startVisualEatingAt(GRASS);
        assertEquals(EATING_LOOP, gait(0));
        // This second click mounts the player, and the tick lets the pull run before eating is
        // tried.
        use(false);
        wagon.tick();
        eating.startEatingAt(GRASS);
        assertFalse(eating.isVisuallyEating() || eating.isActuallyEating());
        // Steps in blocks per tick map to gaits: 0.1 walk, 0.2 trot, 0.4 canter; going back to 0.2
        // returns to trot.
        assertEquals(List.of(WALK, TROT, CANTER, TROT), List.of(gait(0.1), gait(0.2), gait(0.4), gait(0.2)));
        // After the last 0.2 step the controller plays at 0.2 / 0.275, about 0.727.
        assertEquals(0.2 / 0.275, controller.getAnimationSpeed(), 1e-9);
        player.setSprinting(true);
        // While sprinting, the same 0.2 step reads as canter, and a negative step as walking
        // backwards.
        assertEquals(List.of(CANTER, BACKWARDS_WALK), List.of(gait(0.2), gait(-0.1)));
        use(true);
        gait(0);
        assertEquals(1.5, controller.getAnimationSpeed());
    }

    @Test
    void wagonLinkFromTheServerHitchesAtOnceOnTheClient() {
        var client = new Level(true);
        var clientWagon = wagon(client, "HORSE_SHAFTS", false);
        var clientHorse = new LegacySwemHorse(null, client);
        // A player's id is kept pending, so no leash holder appears without a tick.
        clientHorse.setDelayedLeashHolderId(player(client).getId());
        assertNull(clientHorse.getLeashHolder());
        // A wagon's id must hitch at once, with no tick, and clear the pending id.
        clientHorse.setDelayedLeashHolderId(clientWagon.getId());
        assertSame(clientWagon, HorseHarness.owner(clientHorse));
        assertEquals(0, clientHorse.delayedLeashHolderId2);
    }

    @Test
    void loadedModDrawsTheWagonsShaftsForItsBodyAndItsCanopyOnlyWhenInstalled() {
        // 24 vertices a cube: a bed and two shafts, or three human shafts.
        String texture = "entity tm_wagon:textures/entity/wagon.png";
        assertEquals(Map.of(texture, 72), render(wagon, wagonRenderer()));
        // Loading a saved wagon with human shafts and the canopy replaces this wagon's parts and
        // cargo: 96 vertices are four cubes, 32 are the canopy.
        wagon.load(wagon(level, "HUMAN_SHAFTS", true).saveWithoutId(new CompoundTag()));
        assertEquals(Map.of(texture, 96, "entity tm_wagon:textures/entity/folding_canopy.png", 32), render(wagon, wagonRenderer()));
        wagon.parts().putAll(Map.of(WagonSlot.SHAFTS, WagonPart.HUMAN_SHAFTS, WagonSlot.BODY, WagonPart.HUMAN_SHAFTS));
        // A shafts part in the BODY slot must make rendering throw.
        assertThrows(IllegalStateException.class, () -> render(wagon, wagonRenderer()));
    }

    @Test
    void hitchedHorseHasReinsToTheWagonAndNoLead() {
        horse.setBridleLeashed(true);
        var swemRenderer = new SwemHorseRenderer(null);
        EntityRenderer<Entity> vanillaRenderer = new EntityRenderer<>(null) {
        };
        // horse.geo.json: five cubes, four reins. A lead: two vertices. A rein: two ribbons of 2 * SEGMENTS + 4.
        String texture = "entity swem:textures/entity/horse.png";
        assertEquals(Map.of(texture, 120, "leash", 4), render(horse, swemRenderer));
        use(false);
        // Once hitched, the lead is no longer drawn; the four reins are drawn with leash geometry
        // instead.
        assertEquals(Map.of(texture, 24, "leash", 4 * (2 * SwemReins.SEGMENTS + 4)), render(horse, swemRenderer));
        // A renderer other than SWEM's draws nothing for the horse.
        assertEquals(Map.of(), render(horse, vanillaRenderer));
    }

    @SuppressWarnings("unchecked")
    private static EntityRenderer<WagonEntity> wagonRenderer() {
        // The cast is unchecked because the registered factories create renderers for any entity
        // type.
        return (EntityRenderer<WagonEntity>) RENDERERS.renderers.get(TmWagon.PASSENGER_CANOPY_WAGON.get()).create(null);
    }

    /**
     * Built through load, as a save would be: only SHAFTS is written, so BODY keeps its default
     * passenger canopy.
     */
    private static WagonEntity wagon(Level level, String shafts, boolean canopy) {
        var parts = new CompoundTag();
        parts.putString("SHAFTS", shafts);
        var tag = new CompoundTag();
        tag.put("Parts", parts);
        tag.putBoolean("Canopy", canopy);
        WagonEntity wagon = TmWagon.PASSENGER_CANOPY_WAGON.get().create(level);
        wagon.load(tag);
        level.addFreshEntity(wagon);
        return wagon;
    }

    private static Player player(Level level) {
        var player = new Player(level);
        level.addFreshEntity(player);
        return player;
    }

    /**
     * Tamed, with a western bridle and an optional driving harness, leashed to leader and added to
     * leader's level.
     */
    private static LegacySwemHorse swemHorse(Player leader, boolean harness) {
        var horse = new LegacySwemHorse(null, leader.level());
        horse.setTamed(true);
        horse.equip(new ItemStack(new TackItem(TackType.BRIDLE, new BridleTypeData("western"))), TackType.BRIDLE);
        horse.equip(harness ? new ItemStack(ItemSetup.DRIVING_HARNESS.get()) : ItemStack.EMPTY, TackType.BREAST_COLLAR);
        horse.setLeashedTo(leader, true);
        leader.level().addFreshEntity(horse);
        return horse;
    }

    private static Map<String, Integer> vertices(Consumer<MultiBufferSource> drawing) {
        Map<String, Integer> vertices = new TreeMap<>();
        // Each buffer request returns a consumer that adds one to its render type's count per
        // vertex; the TreeMap keeps the names sorted for printing.
        drawing.accept(type -> (x, y, z) -> {
            vertices.merge(type.name(), 1, Integer::sum);
            return null;
        });
        return vertices;
    }

    private static <T extends Entity> Map<String, Integer> render(T entity, EntityRenderer<T> renderer) {
        return vertices(buffers -> renderer.render(entity, 0, 1, new PoseStack(), buffers, 0xF00000));
    }

    private void use(boolean sneaking) {
        player.setShiftKeyDown(sneaking);
        wagon.interact(player, InteractionHand.MAIN_HAND);
    }

    /**
     * Clicks the wagon as the horse's own leader, checks that the horse stayed unhitched, and
     * returns the last message with its first 17 characters dropped.
     */
    private String refusal(AbstractHorse led) {
        var leader = (Player) led.getLeashHolder();
        wagon.interact(leader, InteractionHand.MAIN_HAND);
        assertFalse(HorseHarness.attached(led));
        return leader.messages.getLast().getString().substring(17);
    }

    private RawAnimation gait(double step) {
        // Fakes one tick of motion: zo holds the old z and z moves by step. x and y are reset to
        // 0.
        wagon.zo = wagon.getZ();
        wagon.setPos(0, 0, wagon.getZ() + step);
        controller.process();
        return controller.getCurrentRawAnimation();
    }

    /**
     * Distance along z moved by one wagon tick; 0 when the wagon did not drive.
     */
    private double drive() {
        double before = wagon.getZ();
        wagon.tick();
        return wagon.getZ() - before;
    }
}

// Stand-in for the host (see README): does for the mod on the class path what Forge and JEI do when they load it, as a client.
package stubs;

import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Launcher {
    /** What the JEI plugins registered: each transfer handler with its recipe type. */
    public static final Map<IRecipeTransferHandler<?, ?>, RecipeType<?>> TRANSFER_HANDLERS = new LinkedHashMap<>();
    /** The uid each JEI plugin is keyed by. */
    private static final List<ResourceLocation> JEI_PLUGINS = new ArrayList<>();
    private static String modId;

    public static void main(String[] args) throws Exception {
        load();
        System.out.print(report());
    }

    /** Loads the mod once: finds it by its mods.toml, constructs it, registers its subscribers, fires registration, setup and JEI. */
    public static synchronized void load() throws Exception {
        if (modId != null) return;
        URI toml = Launcher.class.getClassLoader().getResource("META-INF/mods.toml").toURI();
        Path tomlPath = "jar".equals(toml.getScheme()) ? FileSystems.newFileSystem(toml, Map.of()).provider().getPath(toml) : Path.of(toml);
        // Takes only the first modId in the file, where Forge loads every mod that a mods.toml
        // lists.
        Matcher id = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"").matcher(Files.readString(tomlPath));
        if (!id.find()) throw new IllegalStateException("No modId in " + toml);
        modId = id.group(1);

        Path root = tomlPath.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replaceAll("\\.class$", "").replace('/', '.').replace('\\', '.');
                classes.add(Class.forName(name, false, Launcher.class.getClassLoader()));
            }
        }

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Only the client side counts, as in a client, but the modid element is not checked,
            // whereas Forge registers a subscriber only for its own mod.
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) modBus.post(new RegisterEvent(registry));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());

        IRecipeTransferRegistration transfers = new IRecipeTransferRegistration() {
            @Override public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, RecipeType<R> type) {
                TRANSFER_HANDLERS.put(handler, type);
            }
        };
        // Of JEI's registration calls, only the one for recipe transfer handlers is made.
        for (Class<?> type : classes) {
            if (!type.isAnnotationPresent(JeiPlugin.class)) continue;
            IModPlugin plugin = (IModPlugin) type.getConstructor().newInstance();
            JEI_PLUGINS.add(plugin.getPluginUid());
            plugin.registerRecipeTransferHandlers(transfers);
        }
    }

    /** The mod's ids per registry, its creative tabs' entries, network messages, screens, renderers, JEI plugins and transfer handlers. */
    public static String report() {
        StringBuilder out = new StringBuilder();
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
            registry.entries.keySet().stream().filter(key -> key.namespace().equals(modId))
                    .forEach(key -> out.append(registry.key.location().path()).append(' ').append(key).append('\n'));
        }
        ForgeRegistries.CREATIVE_MODE_TABS.entries.forEach((key, tab) -> {
            if (!key.namespace().equals(modId)) return;
            List<ItemStack> items = tab.buildContents();
            out.append("tab ").append(key).append(", ").append(items.size()).append(" entries: ")
                    .append(items.stream().map(s -> String.valueOf(ForgeRegistries.ITEMS.getKey(s.m_41720_()))).collect(Collectors.joining(", "))).append('\n');
        });
        NetworkRegistry.CHANNELS.forEach((name, channel) -> {
            if (name.namespace().equals(modId)) channel.messages.forEach(m -> out.append("message ").append(name).append(" #").append(m.id()).append(' ').append(m.type().getSimpleName()).append('\n'));
        });
        MenuScreens.SCREENS.forEach((type, screen) -> out.append("screen ").append(ForgeRegistries.MENU_TYPES.getKey(type)).append(" -> ")
                .append(screen.create(null, null, Component.m_237113_("")).getClass().getSimpleName()).append('\n'));
        EntityRenderers.PROVIDERS.forEach((type, provider) -> out.append("renderer ").append(ForgeRegistries.ENTITY_TYPES.getKey(type)).append(" -> ")
                .append(provider.create(new EntityRendererProvider.Context()).getClass().getSimpleName()).append('\n'));
        JEI_PLUGINS.forEach(uid -> out.append("jei plugin ").append(uid).append('\n'));
        TRANSFER_HANDLERS.forEach((handler, type) -> out.append("jei transfer ").append(type.uid()).append(" -> ").append(handler.getContainerClass().getSimpleName())
                .append(" (menu ").append(handler.getMenuType().map(ForgeRegistries.MENU_TYPES::getKey).orElse(null)).append(")\n"));
        return out.toString();
    }
}

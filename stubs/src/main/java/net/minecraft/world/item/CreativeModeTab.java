// Stand-in for Minecraft (see README).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Builder builder;

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    public static Builder builder() { return new Builder(); }

    /** The entries, in the order the tab's displayItems gives them. */
    public List<ItemStack> buildContents() {
        List<ItemStack> items = new ArrayList<>();
        // Keeps duplicate entries in this stub, while Minecraft throws when the same stack is
        // added twice.
        builder.displayItems.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public static class ItemDisplayParameters {}

    public interface Output { void m_246326_(ItemLike item); }

    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

    public static class Builder {
        private DisplayItemsGenerator displayItems;

        /**
         * Title and icon are dropped in this stub, unlike Minecraft.
         */
        public Builder m_257941_(Component title) { return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.displayItems = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}

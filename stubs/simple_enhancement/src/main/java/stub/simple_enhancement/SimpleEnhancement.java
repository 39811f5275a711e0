// Stand-in for the simple_enhancement mod: registers only the alloy item that More Arrows uses.
package stub.simple_enhancement;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("simple_enhancement")
public class SimpleEnhancement {
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("simple_enhancement");

    public SimpleEnhancement(IEventBus modEventBus) {
        ITEMS.register("netherite_diamond_alloy", () -> new Item(new Item.Properties()));
        ITEMS.register(modEventBus);
    }
}

// Stand-in for JEI's runtime: calls the @JeiPlugin classes and prints what they registered.
package mezz.jei.library;

import java.util.*;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

public class JeiRuntime implements IRecipeCategoryRegistration, IRecipeCatalystRegistration, IRecipeRegistration, IJeiHelpers, IGuiHelper {
    private final GuiGraphics graphics;
    private final List<IRecipeCategory<?>> categories = new ArrayList<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<?>> recipes = new LinkedHashMap<>();

    private JeiRuntime(GuiGraphics graphics) {
        this.graphics = graphics;
    }

    public static void run(GuiGraphics graphics, List<Class<?>> pluginClasses) throws ReflectiveOperationException {
        JeiRuntime runtime = new JeiRuntime(graphics);
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> pluginClass : pluginClasses) {
            plugins.add((IModPlugin) pluginClass.getConstructor().newInstance());
        }
        plugins.forEach(plugin -> plugin.registerCategories(runtime));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(runtime));
        plugins.forEach(plugin -> plugin.registerRecipes(runtime));
        runtime.categories.forEach(runtime::show);
    }

    @SuppressWarnings("unchecked")
    private <T> void show(IRecipeCategory<T> category) {
        RecipeType<T> type = category.getRecipeType();
        graphics.print("Category " + type.getUid() + ": \"" + category.getTitle().getString() + "\", " + category.getWidth() + "x" + category.getHeight() + ", icon:");
        category.getIcon().draw(graphics, 0, 0);
        catalysts.getOrDefault(type, List.of()).forEach(stack -> graphics.print("Catalyst: " + stack));
        List<T> list = (List<T>) recipes.getOrDefault(type, List.of());
        for (int i = 0; i < list.size(); i++) {
            graphics.print("Recipe " + (i + 1) + ":");
            category.setRecipe((role, x, y) -> new IRecipeSlotBuilder() {
                public IRecipeSlotBuilder addItemStack(ItemStack stack) {
                    graphics.print("  " + role + " slot at (" + x + ", " + y + "): " + stack);
                    return this;
                }
            }, list.get(i), new IFocusGroup() {
            });
            // The mouse position here is always (0, 0) with an empty slots view, whereas JEI
            // passes the real cursor position and slot views.
            category.draw(list.get(i), new IRecipeSlotsView() {
            }, graphics, 0, 0);
        }
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        categories.addAll(List.of(added));
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) {
            catalysts.computeIfAbsent(type, key -> new ArrayList<>()).add(catalyst);
        }
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        // A second call for the same type replaces the earlier list here, while JEI adds the
        // recipes to those already registered.
        recipes.put(recipeType, added);
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return (graphics, x, y) -> graphics.print("  item " + stack + " at (" + x + ", " + y + ")");
    }

    @Override
    public IDrawable getSlotDrawable() {
        return (graphics, x, y) -> graphics.print("  slot frame at (" + x + ", " + y + ")");
    }
}

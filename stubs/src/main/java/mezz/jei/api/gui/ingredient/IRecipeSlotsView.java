// Stand-in for JEI (see README).
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {}

// Stand-in for JEI (see README).
package mezz.jei.api.recipe.transfer;

public interface IRecipeTransferError {}

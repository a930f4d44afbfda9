/*
 * Contract for measuring a float from packed constraints and a density.
 */
package unnamed;

public interface FloatMeasurer {

	float measure(long constraints, androidx.compose.ui.unit.Density density);

}

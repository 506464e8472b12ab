package units;

/**
 * Held by the area and weight screens; the keypads keep their own factors, so it has no members.
 */
public class UnitConversionTable {

    public UnitConversionTable(int kind) {
    }
}

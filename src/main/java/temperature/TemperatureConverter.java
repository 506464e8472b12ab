package temperature;

/**
 * Held by the temperature screen; the keypad converts on its own, so it has no members.
 */
public class TemperatureConverter {

    public TemperatureConverter() {
    }
}

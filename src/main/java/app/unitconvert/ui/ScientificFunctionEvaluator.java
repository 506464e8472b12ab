/*
 * Evaluates arithmetic expressions as doubles through the javaluator library, adding square root,
 * cube root and three inverse trigonometric functions that answer in degrees. The static block
 * registers the five functions in SETTINGS once. evaluate matches them by identity and hands any
 * other function to the default evaluator.
 */
package app.unitconvert.ui;

import java.util.ArrayList;
import java.util.Iterator;

import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Parameters;

public final class ScientificFunctionEvaluator extends DoubleEvaluator {
    public static final Function SQRT = new Function("sqrt", 1, 1);
    public static final Function CBRT = new Function("cbrt", 1, 1);
    public static final Function ASIND = new Function("asind", 1, 1);
    public static final Function ACOSD = new Function("acosd", 1, 1);
    public static final Function ATAND = new Function("atand", 1, 1);
    /**
     * The static block adds five functions to these settings.
     */
    public static final Parameters SETTINGS = DoubleEvaluator.getDefaultParameters();
    static {
        SETTINGS.add(SQRT);
        SETTINGS.add(CBRT);
        SETTINGS.add(ASIND);
        SETTINGS.add(ACOSD);
        SETTINGS.add(ATAND);
    }
    public ScientificFunctionEvaluator() {
        super(SETTINGS);
    }
    @Override
    public final Double evaluate(final Function function, final Iterator<Double> operands, final Object evaluationContext) {
        // Each added function takes exactly one operand, so a single next() reads it.
        if (function == SQRT) {
            return Double.valueOf(Math.sqrt(operands.next().doubleValue()));
        }
        if (function == CBRT) {
            return Double.valueOf(Math.cbrt(operands.next().doubleValue()));
        }
        if (function == ASIND) {
            // asin, acos and atan return radians, which are converted to degrees; e.g. asind(0.5)
            // gives about 30. Inputs outside -1..1 give NaN for asind and acosd.
            return Double.valueOf(Math.toDegrees(Math.asin(operands.next().doubleValue())));
        }
        if (function == ACOSD) {
            return Double.valueOf(Math.toDegrees(Math.acos(operands.next().doubleValue())));
        }
        if (function == ATAND) {
            return Double.valueOf(Math.toDegrees(Math.atan(operands.next().doubleValue())));
        }
        // Any other function falls through to the default evaluator.
        return super.evaluate(function, operands, evaluationContext);
    }
}

package app.unitconvert.ui;

import java.util.ArrayList;
import java.util.Iterator;

import config.EvaluatorSettings;

public final class ScientificFunctionEvaluator extends expression.ExpressionEvaluator {
    public static final expression.ExpressionFunction SQRT = new expression.ExpressionFunction(1, 1, "sqrt");
    public static final expression.ExpressionFunction CBRT = new expression.ExpressionFunction(1, 1, "cbrt");
    public static final expression.ExpressionFunction ASIND = new expression.ExpressionFunction(1, 1, "asind");
    public static final expression.ExpressionFunction ACOSD = new expression.ExpressionFunction(1, 1, "acosd");
    public static final expression.ExpressionFunction ATAND = new expression.ExpressionFunction(1, 1, "atand");
    /**
     * The static block adds five functions to these settings; the cast requires functions to be an
     * ArrayList, or class loading fails.
     */
    public static final EvaluatorSettings SETTINGS = expression.ExpressionEvaluator.defaultSettings();
    static {
        ((ArrayList) SETTINGS.functions).add(SQRT);
        ((ArrayList) SETTINGS.functions).add(CBRT);
        ((ArrayList) SETTINGS.functions).add(ASIND);
        ((ArrayList) SETTINGS.functions).add(ACOSD);
        ((ArrayList) SETTINGS.functions).add(ATAND);
    }
    public ScientificFunctionEvaluator() {
        super(SETTINGS);
    }
    @Override
    public final Double evaluate(final expression.ExpressionFunction function, final Iterator<Double> operands) {
        // Functions are matched by identity, which works because these same instances were
        // registered.
        if (function == SQRT) {
            return Double.valueOf(Math.sqrt(operands.next().doubleValue()));
        }
        if (function == CBRT) {
            return Double.valueOf(Math.cbrt(operands.next().doubleValue()));
        }
        // The inverse functions return degrees: asind(1) is 90, and inputs outside -1 to 1 give
        // NaN.
        if (function == ASIND) {
            return Double.valueOf(Math.toDegrees(Math.asin(operands.next().doubleValue())));
        }
        if (function == ACOSD) {
            return Double.valueOf(Math.toDegrees(Math.acos(operands.next().doubleValue())));
        }
        if (function == ATAND) {
            return Double.valueOf(Math.toDegrees(Math.atan(operands.next().doubleValue())));
        }
        // All other functions go to the base evaluator.
        return super.evaluate(function, operands);
    }
}

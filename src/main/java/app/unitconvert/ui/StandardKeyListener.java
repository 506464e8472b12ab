package app.unitconvert.ui;

import android.view.View;
import android.widget.Button;

import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.clc.StandardCal;

/**
 * Keys of the standard calculator, told apart by their labels. Digits build the operand in expend,
 * operators move it onto display through StandardCal.appendInput, and "=" evaluates display plus
 * expend, shows the result in expend and stores "expression=result" in the history.
 */
public final class StandardKeyListener implements View.OnClickListener {

    /** History rows of this calculator carry this name. */
    public static final String CALCULATOR_NAME = "standard";

    public final StandardCal host;
    public final DoubleEvaluator evaluator = new DoubleEvaluator();

    public StandardKeyListener(StandardCal host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        StandardCal cal = this.host;
        String key = ((Button) view).getText().toString();
        switch (key) {
            case "C":
                cal.display.setText("");
                cal.expend.setText("0");
                cal.digitCount = 0;
                cal.pendingText = "";
                break;
            case "DEL":
                cal.pendingText = "";
                if (cal.expend.length() != 0) {
                    String operand = cal.expend.getText().toString();
                    cal.expend.setText(operand.substring(0, operand.length() - 1));
                }
                break;
            case "+":
            case "-":
            case "×":
            case "÷":
                cal.pendingText = "";
                StandardCal.appendInput(cal, key);
                break;
            case "=":
                String expression = cal.display.getText().toString();
                // Nothing to work out until an operator has moved an operand onto display.
                if (expression.isEmpty()) break;
                expression = dropTrailingOperator(expression + cal.expend.getText());
                String result;
                try {
                    cal.value = this.evaluator.evaluate(toEvaluatorSyntax(expression));
                    result = format(cal.value);
                    cal.expression = expression;
                    cal.dbHelper.addRecord(expression + "=" + result, CALCULATOR_NAME);
                } catch (IllegalArgumentException e) {
                    // A result such as Infinity cannot be read back in as an operand.
                    result = cal.context.getString(R.string.calc_error);
                }
                cal.display.setText("");
                cal.expend.setText(result);
                cal.digitCount = 0;
                // The next digit starts a new operand instead of extending the result.
                cal.pendingText = result;
                break;
            default:
                cal.expend.setText(typeInto(cal.expend.getText().toString(), cal.pendingText, key));
                cal.pendingText = "";
                if (!key.equals(".")) cal.digitCount++;
                break;
        }
    }

    /**
     * The operand after typing key: a digit or "." replaces a lone "0" or a shown result, and a
     * second "." is ignored.
     */
    public static String typeInto(String operand, String pendingText, String key) {
        if (!pendingText.isEmpty() || operand.equals("0")) operand = "";
        if (key.equals(".")) {
            if (operand.contains(".")) return operand;
            if (operand.isEmpty()) return "0.";
        }
        return operand + key;
    }

    /** "12+" (an operator with no operand after it) is worked out as "12". */
    public static String dropTrailingOperator(String expression) {
        if (expression.endsWith("+") || expression.endsWith("-") || expression.endsWith("×")
                || expression.endsWith("÷")) {
            return expression.substring(0, expression.length() - 1);
        }
        return expression;
    }

    /** The keys show × and ÷; the evaluator reads * and /. */
    public static String toEvaluatorSyntax(String expression) {
        return expression.replace('×', '*').replace('÷', '/');
    }

    /** Whole results drop ".0" (12+3 gives "15"); others keep Double's form (1÷4 gives "0.25"). */
    public static String format(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}

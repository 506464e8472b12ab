package app.unitconvert.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.clc.ScientificCal;

/**
 * Keys of the scientific calculator, told apart by their labels. Digits, constants, brackets and
 * functions build the operand in inputField; operators move it onto displayField through
 * ScientificCal.appendInput; "=" evaluates both with ScientificFunctionEvaluator. An expression
 * the evaluator rejects opens a small error dialog (host.dialog) over the keyboard.
 */
public final class ScientificKeyListener implements View.OnClickListener {

    /** History rows of this calculator carry this name. */
    public static final String CALCULATOR_NAME = "scientific";

    public final ScientificCal host;
    public final ScientificFunctionEvaluator evaluator = new ScientificFunctionEvaluator();

    public ScientificKeyListener(ScientificCal host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ScientificCal cal = this.host;
        EditText inputField = ScientificCal.getInputField(cal);
        EditText displayField = ScientificCal.getDisplayField(cal);
        String key = ((Button) view).getText().toString();
        switch (key) {
            case "C":
                displayField.setText("");
                inputField.setText("0");
                cal.digitCount = 0;
                ScientificCal.setPendingText(cal, "");
                break;
            case "DEL":
                ScientificCal.setPendingText(cal, "");
                if (inputField.length() != 0) {
                    String operand = inputField.getText().toString();
                    inputField.setText(operand.substring(0, operand.length() - 1));
                }
                break;
            case "+":
            case "-":
            case "×":
            case "÷":
            case "^":
            case "%":
                ScientificCal.setPendingText(cal, "");
                ScientificCal.appendInput(cal, key);
                break;
            case "=":
                String expression = displayField.getText().toString() + inputField.getText();
                // A plain number on its own has nothing to work out.
                if (expression.matches("[0-9.]*")) break;
                try {
                    cal.value = this.evaluator.evaluate(StandardKeyListener.toEvaluatorSyntax(expression));
                } catch (IllegalArgumentException e) {
                    showError();
                    break;
                }
                String result = StandardKeyListener.format(cal.value);
                cal.expression = expression;
                cal.dbHelper.addRecord(expression + "=" + result, CALCULATOR_NAME);
                displayField.setText("");
                inputField.setText(result);
                cal.digitCount = 0;
                // The next digit starts a new operand instead of extending the result.
                ScientificCal.setPendingText(cal, result);
                break;
            default:
                String token = token(key);
                String operand = inputField.getText().toString();
                if (token.equals(".") || Character.isDigit(token.charAt(0))) {
                    operand = StandardKeyListener.typeInto(operand, ScientificCal.getPendingText(cal), token);
                    if (!token.equals(".")) cal.digitCount++;
                } else {
                    // Functions, constants and brackets also replace a lone "0" or a shown result.
                    if (!ScientificCal.getPendingText(cal).isEmpty() || operand.equals("0")) operand = "";
                    operand = operand + token;
                }
                inputField.setText(operand);
                ScientificCal.setPendingText(cal, "");
                break;
        }
    }

    /** What a key label puts into the expression: sin⁻¹ gives "asind(", π gives "pi". */
    public static String token(String key) {
        switch (key) {
            case "sin":
            case "cos":
            case "tan":
            case "log":
            case "ln":
                return key + "(";
            case "sin⁻¹":
                return "asind(";
            case "cos⁻¹":
                return "acosd(";
            case "tan⁻¹":
                return "atand(";
            case "√":
                return "sqrt(";
            case "∛":
                return "cbrt(";
            case "π":
                return "pi";
            default:
                return key;
        }
    }

    /**
     * Shows the error dialog, attached to the keyboard's window like the calculator's own dialog.
     * Its OK and close views dismiss it.
     */
    public void showError() {
        ScientificCal cal = this.host;
        View content = LayoutInflater.from(cal.context).inflate(R.layout.calc_error_dialog, null);
        cal.dialog = new Dialog(cal.context);
        cal.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = cal.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.token = cal.getWindowToken();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        content.findViewById(R.id.calc_error_ok).setOnClickListener(new DialogDismissListener(this));
        content.findViewById(R.id.calc_error_close).setOnClickListener(new DismissDialogClickListener(this));
        cal.dialog.setContentView(content);
        cal.dialog.show();
    }
}

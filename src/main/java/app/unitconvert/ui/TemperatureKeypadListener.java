/*
 * Handles the temperature converter's on-screen keypad. Digit keys append to whichever field the
 * converter marks as focused, and the decimal, clear and erase keys edit the fields. The
 * converter's selectedIndex acts as a flag for a typed point: the decimal key sets it, and clear
 * or erasing a trailing point resets it. Convert reads both spinner positions, parses the from
 * field and writes the result into the to field.
 */
package app.unitconvert.ui;

import android.view.View;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.clc.UnitTemperature;

public final class TemperatureKeypadListener implements
		View.OnClickListener {

	public final UnitTemperature converter;

	public TemperatureKeypadListener(final UnitTemperature lengthConvert) {

		this.converter = lengthConvert;
	}

	@Override
	public void onClick(final View v) {

		// Key ids run one above the digit they type: I_B1 types 0 and I_B10 types 9.
		if(v.getId() == R.id.I_B1){

			converter.focusedField.setText(converter.focusedField.getText().toString()+"0");

		}else if(v.getId() == R.id.I_B2){

			converter.focusedField.setText(converter.focusedField.getText().toString()+"1");


		}else if(v.getId() == R.id.I_B3){

			converter.focusedField.setText(converter.focusedField.getText().toString()+"2");

		}
		else if(v.getId() == R.id.I_B4){
			converter.focusedField.setText(converter.focusedField.getText().toString()+"3");
		}

		else if(v.getId() == R.id.I_B5) {

			converter.focusedField.setText(converter.focusedField.getText().toString()+"4");
		}
		else if(v.getId() == R.id.I_B6) {

			converter.focusedField.setText(converter.focusedField.getText().toString()+"5");
		}
		else if(v.getId() == R.id.I_B7) {

			converter.focusedField.setText(converter.focusedField.getText().toString()+"6");
		}
		else if(v.getId() == R.id.I_B8) {

			converter.focusedField.setText(converter.focusedField.getText().toString()+"7");
		}
		else if(v.getId() == R.id.I_B9) {

			converter.focusedField.setText(converter.focusedField.getText().toString()+"8");
		}
		else if(v.getId() == R.id.I_B10) {

			converter.focusedField.setText(converter.focusedField.getText().toString()+"9");
		}


		else if(v.getId() == R.id.btn_decimal){

			// selectedIndex is shared by both fields, so after a point is typed in one, neither
			// field gets another until clear or until that point is erased.
			if(converter.selectedIndex==0){
			converter.focusedField.setText(converter.focusedField.getText().toString()+".");
			converter.selectedIndex++;

			}
		}else if(v.getId() == R.id.btn_clear){

			converter.fromField.setText("");
			converter.toField.setText("");
			converter.selectedIndex =0;

		}else if(v.getId() == R.id.btn_erase){

			String data;

			// An empty field is left as is; otherwise the last character is dropped, e.g. "12."
			// becomes "12" and re-enables the point key.
			if(converter.focusedField.length()!=0){

				data =  converter.focusedField.getText().toString();

				if(data.endsWith(".")){
					converter.selectedIndex =0;
				}

				data = data.substring(0, data.length() - 1);

				converter.focusedField.setText(data);

			}


		}else if(v.getId() == R.id.btn_convert){


			int ind1 = converter.fromSpinner.getSelectedItemPosition();
			int ind2 = converter.toSpinner.getSelectedItemPosition();

			// Only digits with at most one point make a number; anything else, such as an empty
			// field or a lone ".", is left unconverted.
			if(!converter.fromField.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")){
				return;
			}
			double val = Double.parseDouble(converter.fromField.getText().toString());

			// Convert the input to the scale at index 2, then to the target scale
			if(ind1!=ind2){

				// Index 0 adds 273.15 and index 1 applies (v + 459.67) * 5/9, the Celsius and
				// Fahrenheit to kelvin formulas; e.g. 32 at index 1 gives about 273.15.
				switch(ind1){
				case 0:	{
					val+=273.15;
					break;
				}
				case 1:
				{ val = (val + 459.67) * 5.0 / 9.0;


					break;

				}case 2:{
					break;


				}
				// Any other position sets the value to 0 before the second step.
				default:
					val = 0.0;
					break;
				}

				// Index 2 needs no case here because the value is already on that scale; e.g.
				// 273.15 converted to index 0 gives 0.
				switch(ind2){

				case 0: {

					val-=273.15;
					break;

				}
				case 1:{

					val = val * 9.0 / 5.0 - 459.67;
					break;

				}
				}


			}


			// The double is written as Java prints it, e.g. 0.0 or 1.0E7, with no rounding.
			converter.toField.setText(""+val);


		}




	}
}

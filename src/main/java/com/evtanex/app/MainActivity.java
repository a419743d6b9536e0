/*
 * Converts text into per-character numeric codes in decimal, hex or binary, and turns
 * space-separated codes back into text. Two check boxes work as a mode toggle that sets the
 * inputascii flag and shows either the input-base or the output-base radio buttons. The convert
 * button then reads that flag and whichever radio buttons are checked. The copy button puts the
 * output on the clipboard through the API the running SDK level offers, and a banner ad is added
 * to the layout only when a network is active.
 */
package com.evtanex.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends ActionBarActivity{

    private EditText inputxt;
    private EditText outputtxt;
    private RadioButton radioINhex;
    private RadioButton radioINbin;
    private RadioButton radioINdec;
    private RadioButton radioOUTdec;
    private RadioButton radioOUTbin;
    private RadioButton radioOUThex;
    private CheckBox switchType;
    private CheckBox switchType2;
    private Button ConvertButton;
    private Button CopyButton;
    // true: input is codes, output is text; false: input is text, output is codes
    private boolean inputascii=false;
    /**
     * Holds the input read in text-to-codes mode; it is refilled on each convert click.
     */
    String s;
    private AdView adView;
    /**
     * Builds the banner and appends it to R.id.layout only when isOnline reports a connection.
     * onCreate calls it inside a try, so a failure here does not stop the rest of the screen
     * setup.
     */
    private void adview() {
        if (isOnline()) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }
    /**
     * A null NetworkInfo means there is no active network, so the method returns false rather than
     * dereferencing it.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try{
            adview();
        }catch(Exception e){

        }
        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment())
                    .commit();
        }
        inputxt=(EditText)findViewById(R.id.editText);
        outputtxt=(EditText)findViewById(R.id.editText2);
        radioINhex=(RadioButton)findViewById(R.id.radioButton);
        radioINbin=(RadioButton)findViewById(R.id.radioButton2);
        radioINdec=(RadioButton)findViewById(R.id.radioButton3);
        radioOUTdec=(RadioButton)findViewById(R.id.radioButton6);
        radioOUTbin=(RadioButton)findViewById(R.id.radioButton4);
        radioOUThex=(RadioButton)findViewById(R.id.radioButton5);
        switchType=(CheckBox)findViewById(R.id.checkBox);
        switchType2=(CheckBox)findViewById(R.id.checkBox2);
        ConvertButton=(Button)findViewById(R.id.button);
        CopyButton=(Button)findViewById(R.id.button2);
        // inputascii starts false, so until a box is ticked a convert click runs text-to-codes
        // mode in decimal.
        radioOUTdec.setChecked(true);
        switchType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
            {
                // Checking this box unchecks switchType2, whose listener then calls
                // setChecked(true) here again; that sets an unchanged state, so no further event
                // fires and the chain stops.
                if (switchType.isChecked())
                {
                    switchType2.setChecked(false);
                    inputascii=true;
                    radioINbin.setVisibility(View.VISIBLE);
                    radioINhex.setVisibility(View.VISIBLE);
                    radioINdec.setVisibility(View.VISIBLE);

                    radioOUTbin.setVisibility(View.INVISIBLE);
                    radioOUThex.setVisibility(View.INVISIBLE);
                    radioOUTdec.setVisibility(View.INVISIBLE);

                }
                // Unchecking one box checks the other, so once either is touched exactly one mode
                // box stays checked.
                if(!switchType.isChecked())
                {
                    switchType2.setChecked(true);
                }
            }
        });
        switchType2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
            {
                if (switchType2.isChecked())
                {
                    inputascii=false;
                    switchType.setChecked(false);
                    radioINbin.setVisibility(View.INVISIBLE);
                    radioINhex.setVisibility(View.INVISIBLE);
                    radioINdec.setVisibility(View.INVISIBLE);

                    radioOUTbin.setVisibility(View.VISIBLE);
                    radioOUThex.setVisibility(View.VISIBLE);
                    radioOUTdec.setVisibility(View.VISIBLE);

                }
                if(!switchType2.isChecked())
                {
                    switchType.setChecked(true);
                }
            }
        });

        ConvertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Output is emptied and each code is followed by a space: "Hi" in decimal gives
                // "72 105 ", which decodes back to "Hi".
                outputtxt.setText("");
                // Each char's UTF-16 code value is written in the chosen base, e.g. 'A' gives
                // "65", "41" in hex or "1000001" in binary. The output is rewritten once per
                // character.
                if(!inputascii){
                    s=inputxt.getText().toString();
                    for(int i=0;i<s.length();i++){
                        int ascii=s.charAt(i);
                        if(radioOUTdec.isChecked()){
                            outputtxt.setText(outputtxt.getText().toString()+String.valueOf(ascii)+" ");
                        }
                        if(radioOUThex.isChecked()){
                            outputtxt.setText(outputtxt.getText().toString()+Integer.toHexString(ascii)+" ");
                        }
                        if(radioOUTbin.isChecked()){
                            outputtxt.setText(outputtxt.getText().toString()+Integer.toBinaryString(ascii)+" ");
                        }
                    }
                }
                if(inputascii){
                    try {
                        // String.split drops trailing empty strings, so "72 105 " yields two
                        // tokens. A double space or empty input yields an empty token, which makes
                        // parseInt throw and jumps to the toast.
                        String[] t = inputxt.getText().toString().split(" ");
                        int[] x = new int[t.length];
                        if (radioINdec.isChecked()) {
                            for (int i = 0; i < t.length; i++) {
                                x[i] = Integer.parseInt(t[i]);
                                // The cast keeps only the low 16 bits, so 65601 (65536 + 65)
                                // becomes 'A'.
                                outputtxt.setText(outputtxt.getText() + String.valueOf((char) x[i]));
                            }
                        }
                        if (radioINbin.isChecked()) {
                            for (int i = 0; i < t.length; i++) {
                                // The decimal parse first confirms the token is an int-sized
                                // number, and the round trip drops leading zeros, so "01000001"
                                // becomes 1000001 and then 65. Digits 2 to 9 pass the decimal
                                // parse but fail the radix-2 one, and 11 or more digits overflow
                                // int and throw.
                                x[i] = binTodec(String.valueOf(Integer.parseInt(t[i])));
                                outputtxt.setText(outputtxt.getText() + String.valueOf((char) x[i]));
                            }
                        }
                        if (radioINhex.isChecked()) {
                            for (int i = 0; i < t.length; i++) {
                                // Hex digits may be upper or lower case, so "48" and "4a" give 72
                                // 'H' and 74 'J'.
                                x[i] = hexTodec(t[i]);
                                outputtxt.setText(outputtxt.getText() + String.valueOf((char) x[i]));
                            }
                        }
                    }catch(Exception e){
                        // Characters decoded before the bad token stay in the output; only the
                        // rest of the conversion is abandoned.
                        Toast.makeText(getApplicationContext(),"Incorrect input!",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        CopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdk = android.os.Build.VERSION.SDK_INT;
                // ClipData and the content ClipboardManager exist only from Honeycomb (API 11), so
                // older devices use the text ClipboardManager, which takes a plain string.
                if(sdk <android.os.Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(outputtxt.getText().toString());
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData
                            .newPlainText("ASCII Converter", outputtxt.getText().toString());
                    clipboard.setPrimaryClip(clip);
                }
            }
        });

    }
    /**
     * Radix-2 parse; any character other than 0 or 1 throws NumberFormatException, which the
     * convert handler's catch turns into a toast.
     */
    private int binTodec(String x){
        return Integer.parseInt(x, 2);
    }
    private int hexTodec(String x){
        return Integer.parseInt(x,16);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item closes the activity instead of opening a settings screen.
        if (id == R.id.action_settings) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Inflates fragment_main into R.id.container and holds no conversion logic. It passes false
     * for attachToRoot because the fragment manager attaches the view itself.
     */
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            return rootView;
        }
    }
}

// Stand-in for com.santalu.maskedittext.MaskEditText (not served by the registry): an EditText
// that lays what the user types over its mask as they type. The mask comes from the layout's
// met_mask attribute: each '#' takes the next typed character, any other mask character is put in
// between as written (e.g. "### ### ####" turns 3001234567 into "300 123 4567"); typing stops
// where the mask ends. The app only reads getText().
package com.santalu.maskedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskEditText extends AppCompatEditText {

    private String mask;
    private boolean formateando;

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("met_mask".equals(attrs.getAttributeName(i))) {
                    mask = attrs.getAttributeValue(i);
                }
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formateando || mask == null || mask.isEmpty()) {
                    return;
                }
                String formateado = aplicarMascara(s.toString());
                if (!formateado.equals(s.toString())) {
                    formateando = true;
                    s.replace(0, s.length(), formateado);
                    formateando = false;
                }
            }
        });
    }

    /**
     * Keeps the typed characters (any character the mask writes itself taken out) and writes them
     * over the mask, stopping after the last typed character.
     */
    private String aplicarMascara(String texto) {
        StringBuilder escritos = new StringBuilder();
        for (int i = 0; i < texto.length(); i++) {
            char c = texto.charAt(i);
            if (c == '#' || mask.indexOf(c) < 0) {
                escritos.append(c);
            }
        }
        StringBuilder resultado = new StringBuilder();
        int siguiente = 0;
        for (int i = 0; i < mask.length() && siguiente < escritos.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#') {
                resultado.append(escritos.charAt(siguiente++));
            } else {
                resultado.append(m);
            }
        }
        return resultado.toString();
    }
}

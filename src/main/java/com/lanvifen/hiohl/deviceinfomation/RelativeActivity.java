/*
 * Finds the Chinese form of address for a family relation. Relation buttons build a chain of
 * one-character steps. show writes the chain out as a phrase such as 我的父亲的哥哥. It then looks the
 * whole chain up in NAMES. Only chains listed in the rules get a form of address; any other chain
 * shows 未找到对应称呼.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvifen.hiohl.R;

import java.util.HashMap;
import java.util.Map;

public class RelativeActivity extends AppCompatActivity {

    /** Relation buttons; each button's text (父, 母, ...) is one step of the chain key. */
    private static final int[] RELATION_IDS = {R.id.btn_father, R.id.btn_mother,
            R.id.btn_husband, R.id.btn_wife, R.id.btn_elder_brother, R.id.btn_younger_brother,
            R.id.btn_elder_sister, R.id.btn_younger_sister, R.id.btn_son, R.id.btn_daughter};

    /** How each step reads in the chain, e.g. 兄 -> 哥哥. */
    private static final Map<Character, String> WORDS = new HashMap<>();
    /** Chain key -> form of address, e.g. 父兄 -> 伯父. */
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        // Two characters per step, in the same order as keys.
        String steps = "父亲母亲丈夫妻子哥哥弟弟姐姐妹妹儿子女儿";
        String keys = "父母夫妻兄弟姐妹儿女";
        for (int i = 0; i < keys.length(); i++) {
            // Pairs key i with characters 2i and 2i+1; 兄 at index 4 gets substring(8, 10), which
            // is 哥哥.
            WORDS.put(keys.charAt(i), steps.substring(2 * i, 2 * i + 2));
        }
        // Rules are separated by spaces, and each rule is a chain, then "=", then its form of
        // address.
        String rules = "父=爸爸 母=妈妈 夫=老公 妻=老婆 兄=哥哥 弟=弟弟 姐=姐姐 妹=妹妹 儿=儿子 女=女儿"
                + " 父父=爷爷 父母=奶奶 父兄=伯父 父弟=叔叔 父姐=姑妈 父妹=姑妈 父妻=妈妈"
                + " 母父=外公 母母=外婆 母兄=舅舅 母弟=舅舅 母姐=姨妈 母妹=姨妈 母夫=爸爸"
                + " 夫父=公公 夫母=婆婆 夫兄=大伯子 夫弟=小叔子 夫姐=大姑子 夫妹=小姑子"
                + " 妻父=岳父 妻母=岳母 妻兄=大舅子 妻弟=小舅子 妻姐=大姨子 妻妹=小姨子"
                + " 兄妻=嫂子 弟妻=弟媳 姐夫=姐夫 妹夫=妹夫 兄儿=侄子 兄女=侄女 弟儿=侄子 弟女=侄女"
                + " 姐儿=外甥 姐女=外甥女 妹儿=外甥 妹女=外甥女"
                + " 儿妻=儿媳 女夫=女婿 儿儿=孙子 儿女=孙女 女儿=外孙 女女=外孙女";
        for (String rule : rules.split(" ")) {
            String[] pair = rule.split("=");
            // A chain listed twice would keep its later form of address.
            NAMES.put(pair[0], pair[1]);
        }
    }

    /**
     * Holds one character per step, taken from the button texts.
     */
    private final StringBuilder chain = new StringBuilder();
    private TextView chainText;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relative);

        chainText = findViewById(R.id.tv_chain);
        resultText = findViewById(R.id.tv_result);
        for (int id : RELATION_IDS) {
            findViewById(id).setOnClickListener(this::addStep);
        }
        findViewById(R.id.btn_clear).setOnClickListener(v -> {
            chain.setLength(0);
            show();
        });
        findViewById(R.id.btn_del).setOnClickListener(v -> {
            if (chain.length() > 0) {
                chain.deleteCharAt(chain.length() - 1);
            }
            show();
        });
        show();
    }

    private void addStep(View button) {
        // The button text is one step, so it has to be one of the characters in keys.
        chain.append(((Button) button).getText());
        show();
    }

    /** Shows the chain as 我的父亲的哥哥 and its form of address. */
    private void show() {
        StringBuilder text = new StringBuilder("我");
        for (int i = 0; i < chain.length(); i++) {
            // Each step is looked up in WORDS to write it in full.
            text.append("的").append(WORDS.get(chain.charAt(i)));
        }
        chainText.setText(text);
        // An empty chain clears the result rather than reporting no match.
        if (chain.length() == 0) {
            resultText.setText("");
        } else {
            // Looks up the whole chain exactly; a single step such as 父 has its own entry, 爸爸.
            String name = NAMES.get(chain.toString());
            resultText.setText(name != null ? name : "未找到对应称呼");
        }
    }
}

/*
 * Dialog click listener that completes a JavaScript prompt by confirming it with the EditText's
 * text as it stands when the button is clicked, not at construction.
 */
package ads.internal;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class PromptConfirmListener implements DialogInterface.OnClickListener {
    public final JsPromptResult promptResult;
    public final EditText promptInput;

    public PromptConfirmListener(JsPromptResult jsPromptResult, EditText editText) {
        this.promptResult = jsPromptResult;
        this.promptInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.promptResult.confirm(promptInput.getText().toString());
    }
}

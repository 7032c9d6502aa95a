/*
 * Maps a document step. It starts from the BaseMapper frame and adds a DocumentViewPropertyHolder
 * with the single text, the KO text, the document's type, key and parameter list, the step type,
 * and a jump flag.
 */
package app.action.mapper;

import android.text.TextUtils;

import app.session.store.FormContext;

import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.DocumentViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class TextMapper extends BaseMapper {

    @Override
    public ViewProperties map(FormContext input, DetailStep model, boolean inSummary) {

        ViewProperties parentResult = super.map(input, model, inSummary);

        DocumentViewPropertyHolder result = new DocumentViewPropertyHolder();

        result.setSingleText(model.getSingleText());
        result.setTextKo(model.getKoText());

        String key = model.getKeyDocument();
        String type = model.getTypeDocument();

        // Jump requires both a non-empty document key and the model's jump flag. For example, key
        // "" with jump true gives false, and a non-empty key with jump true gives true.
        result.setJump(!TextUtils.isEmpty(key) && model.isJump());
        result.setDocumentType(type);
        // The key is stored as given, even when it is null or empty, unlike the jump flag, which
        // checks it first.
        result.setDocumentKey(model.getKeyDocument());
        result.setParameterList(model.getParameterList());
        result.setType(model.getType());

        parentResult.setContent(result);

        return parentResult;
    }
}

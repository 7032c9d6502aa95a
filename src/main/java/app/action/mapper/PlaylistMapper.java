/*
 * Builds a recap view by re-running the matching page mapper in summary mode for each step that
 * has stored input. The keys of the input map are looked up in the workflow, and each one whose
 * value is a DetailStep marked as in summary is mapped through the resolver the form context
 * creates for its type. Each resulting view is paired with that key's input, and the pairs are set
 * on a playlist holder together with the ok and ko texts.
 */
package app.action.mapper;

import android.util.Log;
import android.util.Pair;

import app.session.store.FormContext;
import app.session.store.FormItem;
import app.session.store.InputResolver;
import app.session.store.UserInput;
import app.widget.summary.holder.PlaylistItem;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.model.WizardStep;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Legge in InputMap dal context tutti i valori inseriti dall'utente in fase di interazione
 */
@SuppressWarnings("unused")
public class PlaylistMapper extends BaseMapper {

    private final static String TAG = "PlaylistMapper";

    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {

        final ViewProperties vp = super.map(formContext, step, inSummary);


        final PlaylistItem holder = new PlaylistItem();
        holder.setOkText(step.getOkText());
        holder.setKoText(step.getKoText());
        holder.setType(step.getType());

        final List<Pair<ViewProperties,UserInput>> graphicProperties = new ArrayList<>();
        // input data
        final List<Integer> keys = formContext.getInputMap().getKeys();
        // With no keys the items are never set, but the holder is still added.
        if (keys != null && !keys.isEmpty()) {
            for (Integer k : keys) {
                FormItem item = formContext.getWorkflow().getStep(k);
                // non considero i dettagli, solo le pagine con inSummary = true
                if (item.getValue() != null && item.getValue() instanceof DetailStep && ((DetailStep) item.getValue()).isInSummary()) {
                    final DetailStep stepForKey = (DetailStep) item.getValue();
                    // A step type with no resolver is logged and left out of the list instead of
                    // failing the whole recap.
                    InputResolver<ViewProperties, DetailStep> resolver = formContext.createPageResolver(stepForKey.getType());
                    if (resolver!=null) {
                        ViewProperties summary = resolver.map(formContext, stepForKey, true);
                        graphicProperties.add(new Pair(summary, formContext.getInputMap().get(k.intValue())));
                    }
                    else
                        Log.e(TAG,"fnol : missed mapper of type " + stepForKey.getType());
                }

            }
            holder.setItems(graphicProperties);
        }
        vp.addHolder(holder);

        return vp;
    }


}

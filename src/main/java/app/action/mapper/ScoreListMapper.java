/*
 * Builds a score list by pairing the step's two accordion item lists after sorting each in its
 * natural order. The i-th score takes its open text from the i-th item of the open list and its
 * closed text from the i-th item of the closed list. The step's begin and end texts frame the
 * list.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ScoreListViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.SortedChecklistItem;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScoreListMapper extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);

        ScoreListViewPropertyHolder holder = new ScoreListViewPropertyHolder();
        holder.setTextBegin(step.getBeginText());

        final List<SortedChecklistItem> noteNeg = step.getMultiAccordionOpen();
        if (noteNeg != null)
            Collections.sort(noteNeg);
        final List<SortedChecklistItem> noteLodevoli = step.getMultiAccordionClosed();
        if (noteLodevoli != null)
            Collections.sort(noteLodevoli);
        // Only as many scores as the shorter list are built: with 4 open and 3 closed items, 3
        // scores are made and the fourth open item is dropped. A null list counts as size 0 and
        // gives no scores.
        final int scoreSize = Math.min(noteNeg == null ? 0 : noteNeg.size(), noteLodevoli == null ? 0 : noteLodevoli.size());
        final List<ScoreListViewPropertyHolder.Score> scores = new ArrayList<>(scoreSize);
        SortedChecklistItem currentNeg;
        SortedChecklistItem currentLodevoli;
        for (int i = 0; i < scoreSize; i++) {
            ScoreListViewPropertyHolder.Score score = new ScoreListViewPropertyHolder.Score();
            currentLodevoli = noteLodevoli.get(i);
            // A null entry leaves that side of its score unset.
            if (currentLodevoli != null) {
                score.setClosedText(currentLodevoli.getText());
            }
            currentNeg = noteNeg.get(i);
            if (currentNeg != null)
                score.setOpenText(currentNeg.getText());
            scores.add(score);
        }
        holder.setScores(scores);
        holder.setTextEnd(step.getEndText());
        holder.setType(step.getType());
        vp.addHolder(holder);

        return vp;
    }

}

/*
 * Loads the "default" workflow from the shared seed file into a FormContext and moves its
 * WorkflowStore answer by answer, checking the current node, isStarted and isComplete after each
 * move. The same draft key then builds a second context, which must open on the node the first one
 * reached. Two further tests write an ItemHolder and a CountedLong into a Parcel, rewind it and
 * read them back through their CREATORs, comparing the fields of the copy.
 */
package app.workflow.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.incident.model.AnswerItem;
import app.incident.model.Incident;
import app.session.SessionManager;
import app.session.store.FormContext;
import app.session.store.UserInput;
import app.session.store.WorkflowStore;
import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.model.CountedLong;
import cra.sysdata.com.craapp.model.ItemHolder;
import cra.sysdata.com.craapp.ui.fragment.FlowFragment;

/** The claim workflow's cursor (question 1 -> actions 2, 3, 4), driven as the workflow update use case does. */
public class GraphCursorTest extends AppTest {

    @Test
    public void cursorMovesByAnswerForwardToTheLastStepBackAndResumesThere() throws Exception {
        // The workflow object sits under the seed's "workflows"."default" and is wrapped under a
        // "Data" key, which is the shape initContext is given here.
        JsonObject data = new JsonObject();
        data.add("Data", JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("workflows").get("default"));
        // The second argument is the draft key; the resume check at the end passes the same key,
        // so both contexts share the saved draft.
        FormContext context = SessionManager.initContext(data.toString(), "graph-cursor-test");
        WorkflowStore cursor = context.getWorkflow();
        // A freshly built context is on node 1, started and not complete.
        assertEquals(1, cursor.getCurrent().getKey());
        assertTrue(cursor.isStarted());
        assertFalse(cursor.isComplete());

        // the answer "Sì" of the question leads to its target node
        update(context, AnswerItem.createOther(Incident.fromAnswer(1, "SI", "Sì", 2)));
        // The answer's last argument, 2, is the node it leads to, and the cursor is now there.
        assertEquals(2, cursor.getCurrent().getKey());
        // Two affirmative inputs with empty incidents move the cursor 2 -> 3 -> 4.
        update(context, AnswerItem.createAffirmative(Incident.createEmpty()));
        update(context, AnswerItem.createAffirmative(Incident.createEmpty()));
        assertEquals(4, cursor.getCurrent().getKey());
        // At node 4 isComplete is true and isStarted, true at node 1, is false.
        assertTrue(cursor.isComplete());
        assertFalse(cursor.isStarted());

        // An unanswered input on node 4 moves the cursor back to 3 and clears completion.
        update(context, AnswerItem.createUnanswered(Incident.createEmpty()));
        assertEquals(3, cursor.getCurrent().getKey());
        assertFalse(cursor.isComplete());
        // the saved draft resumes where it was left
        assertEquals(3, SessionManager.initContext(data.toString(), "graph-cursor-test").getWorkflow().getCurrent().getKey());
    }

    @Test
    public void screensAnswerKeepsItsInputWhenParcelled() {
        // Wraps the same answer the cursor test gives node 1.
        ItemHolder holder = new ItemHolder(AnswerItem.createOther(Incident.fromAnswer(1, "SI", "Sì", 2)));
        // The type is stored from a class and compared on the copy with isTypeOf.
        holder.setTypeFromClass(FlowFragment.class);
        Parcel parcel = Parcel.obtain();
        holder.writeToParcel(parcel, 0);
        // Rewinds the parcel, so createFromParcel reads from the first written byte rather than
        // from the end of the data.
        parcel.setDataPosition(0);
        ItemHolder copy = ItemHolder.CREATOR.createFromParcel(parcel);
        assertTrue(copy.isTypeOf(FlowFragment.class));
        assertEquals(99, copy.getItem().getIndex());
        assertEquals("Sì", ((Incident) copy.getItem().getData()).getTitle());
    }

    @Test
    public void draftRequestKeepsItsTypeWhenParcelled() {
        Parcel parcel = Parcel.obtain();
        // Built with 7L and 2, the copy reads back a timeout of 7 and 2 retries.
        new CountedLong(7L, 2).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CountedLong copy = CountedLong.CREATOR.createFromParcel(parcel);
        assertEquals(7L, copy.getTimeout());
        assertEquals(2, copy.getRetries());
    }

    /** What UpdateWorkflowUseCase2 does with the screen's input. */
    private static void update(FormContext context, UserInput input) {
        // Records the input under the key of the node the cursor is on now, then calls reset() on
        // the workflow; each test step reads getCurrent() only after both calls.
        context.setInput(context.getWorkflow().getCurrent().getKey(), input);
        context.getWorkflow().reset();
    }
}

/*
 * Builds a sample photo-choice question and shows the view that ChoosePhotoView creates for it
 * inside a scroll view. onCreate sets the layout first, because showQuestion looks up the scroll
 * container by id in that layout.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoAltViewPropertyHolder;

import cra.sysdata.com.craapp.databinding.AbstractScrollOnlyBinding;
import cra.sysdata.com.craapp.ui.flow.view.act.ChoosePhotoView;

import it.allianz.mycare.R;

public class QueDomandaTestActivity extends BaseCraActivity {

    /**
     * Returns a new holder on each call, with fixed question text and a photo count of 5.
     */
    public static ChoosePhotoAltViewPropertyHolder createSampleQuestion() {
        ChoosePhotoAltViewPropertyHolder question = new ChoosePhotoAltViewPropertyHolder();
        question.setSingleText("Scatta o scegli dalla galleria fino ad un massimo di #numeroFoto# foto che mostrino il luogo ed i veicoli coinvolti.");
        question.setPhotoCount(5);
        return question;
    }

    private void showQuestion(ChoosePhotoAltViewPropertyHolder question) {

        // Uses the base context and an empty analytics holder to build the question view.
        LinearLayout mainView = ChoosePhotoView.create(getBaseContext(), question, null, new AnalyticsPropertyHolder());

        ScrollView container = findViewById(R.id.container);
        // ScrollView extends FrameLayout, so FrameLayout params fit here. The view takes the full
        // width and only as much height as its content needs, which lets it scroll.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mainView.setId(R.id.workflow_node_viewgroup);
        mainView.setLayoutParams(layoutParams);

        // A ScrollView accepts only one direct child, so showQuestion must run at most once for a
        // container that starts out empty.
        container.addView(mainView);
    }

    @Override
    AbstractScrollOnlyBinding getBinding() {
        return (AbstractScrollOnlyBinding) mBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_que_domanda_test);

        showQuestion(createSampleQuestion());
    }
}

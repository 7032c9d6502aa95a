package bus.impl;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bus.annotation.Produce;
import bus.annotation.Subscribe;
import bus.api.EventBus;
import cra.sysdata.com.craapp.model.ContextBase;
import cra.sysdata.com.craapp.model.UriHolder;
import cra.sysdata.com.craapp.ui.flow.view.RoundButton;

/** The application bus, through the facade and the handler annotations the screens use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusTest {

    /** A screen with a UI handler (as the question views) and a DATA handler (as the photo views). */
    static class BaseScreen {
        final List<Object> got = new ArrayList<>();

        @Produce
        public void onConsumeAnswerButtonEvent(RoundButton.AnswerEvent event) {
            got.add(event);
        }
    }

    /** Overrides its base's handler, as the activities do: the event must still arrive once. */
    static class Screen extends BaseScreen {
        @Produce
        @Override
        public void onConsumeAnswerButtonEvent(RoundButton.AnswerEvent event) {
            super.onConsumeAnswerButtonEvent(event);
        }

        @Subscribe
        public void onConsumeDataChoosePhotoEvent(UriHolder holder) {
            got.add(holder);
        }
    }

    /** Posts a context from inside its photo handler, as a step's view built during a delivery does. */
    static class PostingScreen {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onConsumeDataChoosePhotoEvent(UriHolder holder) {
            EventBus.post(new ContextBase());
            // a collection while that post waits for this delivery to end
            WeakReference<Object> collected = new WeakReference<>(new Object());
            while (collected.get() != null) System.gc();
        }

        @Subscribe
        public void onConsumeContext(ContextBase context) {
            got.add(context);
        }
    }

    @Test
    public void registeredScreenReceivesPostedEventsOnceUntilUnregistered() {
        Screen screen = new Screen();
        EventBus.register(screen);
        RoundButton.AnswerEvent answer = new RoundButton.AnswerEvent(1, null);
        UriHolder photo = new UriHolder(Uri.parse("file:///foto.jpg"));
        EventBus.post(answer);
        EventBus.post(photo);
        EventBus.post("not an event");
        assertEquals(Arrays.asList(answer, photo), screen.got);

        EventBus.unregister(screen);
        EventBus.post(new RoundButton.AnswerEvent(2, null));
        EventBus.post(new UriHolder(null));
        assertEquals(Arrays.asList(answer, photo), screen.got);
    }

    @Test
    public void pausedScreenGetsItsUiEventsOnResumeAndNewScreenNoEarlierOnes() throws InterruptedException {
        Screen paused = new Screen();
        EventBus.register(paused);
        // onPause, as BaseActivity does
        String tag = EventBus.getTag(paused);
        EventBus.unregister(paused);
        RoundButton.AnswerEvent answer = new RoundButton.AnswerEvent(1, null);
        UriHolder photo = new UriHolder(Uri.parse("file:///foto.jpg"));
        EventBus.post(answer);
        EventBus.post(photo);
        Thread.sleep(5);
        // onResume: only the UI bus keeps what was posted meanwhile
        EventBus.restoreTag(paused, tag);
        EventBus.register(paused);
        Screen opened = new Screen();
        EventBus.register(opened);

        assertEquals(Arrays.asList(answer), paused.got);
        assertEquals(Arrays.asList(), opened.got);
        EventBus.unregister(paused);
        EventBus.unregister(opened);
    }

    @Test
    public void eventPostedFromInsideAHandlerIsDeliveredAfterACollection() {
        PostingScreen screen = new PostingScreen();
        EventBus.register(screen);
        EventBus.post(new UriHolder(null));
        EventBus.unregister(screen);
        assertEquals(1, screen.got.size());
    }
}

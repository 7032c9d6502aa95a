/*
 * Runs NetworkBoundResource through its Builder with a network source that is always fetched. The
 * tests check that a RUNNING resource with no data comes first, followed by one resource built
 * from the network's answer, and that saveTo is called only when persistWhen accepts the data.
 */
package app.data.resource;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/** The resource the repositories build: loading first, then the network's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkBoundResourceTest {

    /**
     * Static, so its contents outlive a single test. Only the first test reads it, and that test
     * clears it before starting.
     */
    private static final List<String> saved = new ArrayList<>();

    /** As the repositories do: always fetch, persist as asked, then read what comes out (status and data of each). */
    private static List<Resource<String>> fetch(NetworkBoundResource.Builder.NetworkSource<String> network,
                                                NetworkBoundResource.Builder.Predicate<String> persist) {
        // toList().blockingGet() waits for the stream to complete. It returns normally only if the
        // resource turns every failure into an item rather than an error.
        return new NetworkBoundResource.Builder<String>()
                .fetchWhen(data -> true)
                .fromNetwork(network)
                .persistWhen(persist)
                .saveTo(data -> saved.add(data))
                .build().toList().blockingGet();
    }

    private static List<Object> statusAndData(List<Resource<String>> resources) {
        List<Object> out = new ArrayList<>();
        for (Resource<String> r : resources) {
            out.add(r.status);
            out.add(r.data);
        }
        return out;
    }

    @Test
    public void loadingThenSuccessSavedOnlyWhenPersisting() {
        saved.clear();
        // Read in pairs: RUNNING with no data, then SUCCESS with "dati".
        assertEquals(Arrays.asList(Resource.ResourceStatus.RUNNING, null, Resource.ResourceStatus.SUCCESS, "dati"),
                statusAndData(fetch(() -> Observable.just(Resource.success("dati")), data -> false)));
        // persistWhen returned false, so saveTo was never called.
        assertEquals(Arrays.asList(), saved);
        fetch(() -> Observable.just(Resource.success("errori")), data -> true);
        assertEquals(Arrays.asList("errori"), saved);
    }

    @Test
    public void loadingThenErrorForFailedCallOrRefusedRequest() {
        // An exception from the network call comes out as a FAILED resource carrying that
        // exception. The stream itself does not fail, which is why blockingGet still returns the
        // list.
        List<Resource<String>> failed = fetch(() -> Observable.error(new IOException("offline")), data -> true);
        assertEquals(Arrays.asList(Resource.ResourceStatus.RUNNING, null, Resource.ResourceStatus.FAILED, null), statusAndData(failed));
        assertEquals("offline", failed.get(1).throwable.getMessage());

        // An error resource sent by the network is passed through as FAILED with its message
        // unchanged. Index 1 is the second resource, after the RUNNING one.
        List<Resource<String>> refused = fetch(() -> Observable.just(Resource.<String>error("Utente non trovato.", null)), data -> false);
        assertEquals(Arrays.asList(Resource.ResourceStatus.RUNNING, null, Resource.ResourceStatus.FAILED, null), statusAndData(refused));
        assertEquals("Utente non trovato.", refused.get(1).message);
    }
}

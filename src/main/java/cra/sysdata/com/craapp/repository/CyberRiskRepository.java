/*
 * Serves the cyber-risk product list from a bundled JSON asset rather than the network, wrapped in
 * an Observable.
 */
package cra.sysdata.com.craapp.repository;

import com.google.gson.Gson;

import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.utils.AssetReader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CyberRiskRepository
        extends BaseRepository {

    private static CyberRiskRepository instance;

    private CyberRiskRepository() {
        super();
    }

    public static CyberRiskRepository getInstance() {
        if (instance == null)
            instance = new CyberRiskRepository();
        return instance;
    }

    /**
     * Parses the asset with Gson when this method is called, before anyone subscribes; the
     * returned Observable emits one list holding a single Product.
     */
    public Observable<List<Product>> getCyberRiskSolutions() {

        List<Product> result = new ArrayList<>();

        Product item = new Gson().fromJson(
                AssetReader.readAsset("module/cyber_risk/moduleCyberRisk_solution_cybershield.json"),
                Product.class
        );

        result.add(item);

        return Observable.just(result);
    }
}

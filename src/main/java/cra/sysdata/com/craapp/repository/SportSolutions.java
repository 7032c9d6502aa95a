/*
 * Same pattern as the second home solutions, with two Sport assets: each is parsed into a Product,
 * added in a fixed order and emitted once as a single list.
 */
package cra.sysdata.com.craapp.repository;

import com.google.gson.Gson;

import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.utils.AssetReader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Soluzioni del modulo Sport, lette dai JSON inclusi nell'app.
 */
public class SportSolutions extends BaseRepository {
    private static SportSolutions instance;

    private SportSolutions() {
    }

    public static SportSolutions getInstance() {
        if (instance == null)
            instance = new SportSolutions();
        return instance;
    }

    /**
     * Parsing happens at call time, not at subscription, so the two-entry list is already built
     * when Observable.just wraps it.
     */
    public Observable<List<Product>> getSolutions() {
        List<Product> productList = new ArrayList<>();

        Product product = new Gson().fromJson(AssetReader.readAsset("module/sport/moduleSport_solution_infortuni.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/sport/moduleSport_solution_rc.json"), Product.class);
        productList.add(product);

        return Observable.just(productList);
    }
}

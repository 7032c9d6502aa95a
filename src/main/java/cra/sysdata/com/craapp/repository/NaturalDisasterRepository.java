/*
 * Builds the natural-disaster product catalogue from four JSON files bundled as assets. The single
 * shared instance comes from getInstance. getNaturalDisasterSolutions parses each file with Gson
 * into a Product and emits the finished list once through Observable.just.
 */
package cra.sysdata.com.craapp.repository;

import com.google.gson.Gson;

import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.utils.AssetReader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NaturalDisasterRepository extends BaseRepository {
    private static NaturalDisasterRepository instance;

    private NaturalDisasterRepository() {
    }

    public static NaturalDisasterRepository getInstance() {
        if (instance == null)
            instance = new NaturalDisasterRepository();
        return instance;
    }

    public Observable<List<Product>> getNaturalDisasterSolutions() {
        List<Product> productList = new ArrayList<>();

        // The assets are read and parsed at call time, not at subscription, in this fixed order,
        // which is the order of the emitted list.
        Product product = new Gson().fromJson(AssetReader.readAsset("module/natural_disaster/moduleCatNat_solution_terremoto_alluvione_danni_ai_locali.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/natural_disaster/moduleCatNat_solution_terremoto_alluvione_danno_al_contenuto.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/natural_disaster/moduleCatNat_solution_terremoto_danni_ai_locali.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/natural_disaster/moduleCatNat_solution_terremoto_danno_al_contenuto.json"), Product.class);
        productList.add(product);
        // The emitted list always holds exactly four entries, one for each asset read above.
        return Observable.just(productList);
    }
}

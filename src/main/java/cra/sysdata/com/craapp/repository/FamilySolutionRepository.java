/*
 * Builds the family-module product catalogue from JSON files bundled as assets, with no network
 * call. One shared instance is handed out by getInstance. getFamilySolutions reads six asset
 * files, parses each one into a Product with Gson and emits the whole list through a single
 * Observable.
 */
package cra.sysdata.com.craapp.repository;

import com.google.gson.Gson;

import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.utils.AssetReader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FamilySolutionRepository extends BaseRepository {
    private static FamilySolutionRepository instance;

    private FamilySolutionRepository() {
    }

    /**
     * The instance is created on the first call and reused after that; the private constructor
     * makes this the only way to get one.
     */
    public static FamilySolutionRepository getInstance() {
        if (instance == null)
            instance = new FamilySolutionRepository();
        return instance;
    }

    public Observable<List<Product>> getFamilySolutions() {
        // All reading and parsing happen here, when the method is called, not when the Observable
        // is subscribed; Observable.just only emits the finished list.
        List<Product> productList = new ArrayList<>();

        // Each asset gets its own Gson instance, and the list keeps the order of these reads, so
        // callers always receive the six products in this sequence.
        Product product = new Gson().fromJson(AssetReader.readAsset("module/family/moduleFamiglia_solution_assistenza_casa_ovunque.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/family/moduleFamiglia_solution_assistenza_mobilita_sempre.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/family/moduleFamiglia_solution_assistenza_mobilita_sempre_famiglia.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/family/moduleFamiglia_solution_multimedia.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/family/moduleFamiglia_solution_rc.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/family/moduleFamiglia_solution_tutela_legale.json"), Product.class);
        productList.add(product);

        return Observable.just(productList);
    }
}

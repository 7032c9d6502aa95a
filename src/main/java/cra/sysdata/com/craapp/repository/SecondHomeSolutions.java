/*
 * Builds the Second home module's solution list by parsing four bundled JSON assets into Product
 * objects with Gson, and hands the list out through a lazily created shared instance. The list is
 * filled completely when getSolutions is called and then wrapped in an Observable that emits it
 * once.
 */
package cra.sysdata.com.craapp.repository;

import com.google.gson.Gson;

import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.utils.AssetReader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Soluzioni del modulo Seconda casa, lette dai JSON inclusi nell'app come per la prima casa.
 */
public class SecondHomeSolutions extends BaseRepository {
    private static SecondHomeSolutions instance;

    private SecondHomeSolutions() {
    }

    public static SecondHomeSolutions getInstance() {
        if (instance == null)
            instance = new SecondHomeSolutions();
        return instance;
    }

    /**
     * The assets are read and parsed on the calling thread before the Observable exists, so a
     * subscriber only receives the finished list; the order of the four add calls is the order of
     * the products in it.
     */
    public Observable<List<Product>> getSolutions() {
        List<Product> productList = new ArrayList<>();

        Product product = new Gson().fromJson(AssetReader.readAsset("module/second_home/moduleSecondHome_solution_assistenza_casa.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/second_home/moduleSecondHome_solution_danni_ai_locali.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/second_home/moduleSecondHome_solution_furti_rapine.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/second_home/moduleSecondHome_solution_homebox.json"), Product.class);
        productList.add(product);

        return Observable.just(productList);
    }
}

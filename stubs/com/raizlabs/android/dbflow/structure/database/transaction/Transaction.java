// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// Runs an ITransaction on the background transaction thread, inside one SQLite transaction, then reports
// success or the error on the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike DBFlow, where execute hands the transaction to its own database's transaction manager
 * queue, this stub puts every database's transactions on one shared daemon thread. Its callbacks
 * always go to the main thread, with no option to run them on the transaction's thread.
 */
public final class Transaction {
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    private final ITransaction mTransaction;
    private final DatabaseDefinition mDatabaseDefinition;
    private final Success mSuccess;
    private final Error mError;

    Transaction(Builder builder) {
        mTransaction = builder.mTransaction;
        mDatabaseDefinition = builder.mDatabaseDefinition;
        mSuccess = builder.mSuccess;
        mError = builder.mError;
    }

    /** Queues the transaction. */
    public void execute() {
        QUEUE.execute(this::executeSync);
    }

    /** Runs the transaction on this thread. */
    public void executeSync() {
        try {
            mDatabaseDefinition.executeTransaction(mTransaction);
        } catch (final Throwable throwable) {
            if (mError == null) {
                throw new RuntimeException("An exception occurred while executing a transaction", throwable);
            }
            new Handler(Looper.getMainLooper()).post(() -> mError.onError(Transaction.this, throwable));
            return;
        }
        if (mSuccess != null) {
            new Handler(Looper.getMainLooper()).post(() -> mSuccess.onSuccess(Transaction.this));
        }
    }

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    public static final class Builder {
        final ITransaction mTransaction;
        final DatabaseDefinition mDatabaseDefinition;
        Success mSuccess;
        Error mError;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            mTransaction = transaction;
            mDatabaseDefinition = databaseDefinition;
        }

        public Builder success(Success success) {
            mSuccess = success;
            return this;
        }

        public Builder error(Error error) {
            mError = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}

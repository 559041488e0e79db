// Stand-in for Cloud Firestore: one collection of the in-memory database, its documents in the
// order they were added.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference {

    private final List<Map<String, Object>> documents;

    CollectionReference(List<Map<String, Object>> documents) {
        this.documents = documents;
    }

    public void add(Map<String, Object> data) {
        synchronized (documents) {
            documents.add(new HashMap<>(data));
        }
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> snapshot = new ArrayList<>();
        synchronized (documents) {
            for (Map<String, Object> data : documents) {
                snapshot.add(new QueryDocumentSnapshot(data));
            }
        }
        return Tasks.forResult(new QuerySnapshot(snapshot));
    }
}

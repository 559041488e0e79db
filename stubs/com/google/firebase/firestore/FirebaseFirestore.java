// Stand-in for Cloud Firestore: a small working in-memory database of named collections, kept
// for the life of the process. Nothing leaves the device.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, List<Map<String, Object>>> collections = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public synchronized CollectionReference collection(String name) {
        List<Map<String, Object>> documents = collections.get(name);
        if (documents == null) {
            documents = new ArrayList<>();
            collections.put(name, documents);
        }
        return new CollectionReference(documents);
    }
}

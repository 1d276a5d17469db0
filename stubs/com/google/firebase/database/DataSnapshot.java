// Stand-in for the Firebase Realtime Database (a cloud service): a node's value.
package com.google.firebase.database;

public class DataSnapshot {
}

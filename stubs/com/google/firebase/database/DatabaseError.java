// Stand-in for the Firebase Realtime Database (a cloud service): a failed read.
package com.google.firebase.database;

public class DatabaseError {
}

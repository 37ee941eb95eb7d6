// Stand-in for Firebase KTX's Firebase object: the receiver of the Firebase.auth extension.
package com.google.firebase.ktx

object Firebase

/*
 * Holds one encrypted session key; decryptType is an Int code read by
 * GroupGenerateKeyDecryptType.valueOf.
 */
package com.belvivia.moss.sdk.model.res

class GroupGenerateKey(val encryptPubkey:String,val encryptedSessionKey:String,val createdAt:Long,val decryptType:Int){

}

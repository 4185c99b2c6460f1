/*
 * Command names for call socket messages. Listeners compare a message's cmd string with an entry's
 * name, so renaming an entry changes the wire value it matches.
 */
package com.belvivia.moss.call.model

enum class CallCmd {
    CreateCall,
    SyncState,
    AcceptCall,
    RejectCall,
    CancelCall,
    EndCall,
    CheckCall,
    RestoreCall,
    NotifyAlreadyOnline,
    NotifyCancelCall,
    NotifyRejectCall,
    NotifyAcceptCall,
    NotifyEndCall,
    NotifyCreateCall,
    KeepAlive,

    //group call
    NotifyCallState,
    CreateGroupCall,
    JoinGroupCall,
    LeaveGroupCall,
    AddGroupCallMember,
    NotifyCreateGroupCall,
    NotifyMissCall,
    //end group call
}

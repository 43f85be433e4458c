// The management server ("vpnms"): log-in, phone binding and route lines.
namespace java com.common.vpn.VpnImp.vpnms.thriftStruct

struct UserVerificationDataPacket {
  1: string userId,
  2: string sessionId,
  3: string deviceId
}

// errorNum 0: logged in, packet filled; 1: wrong user name or password.
struct LoginResult {
  1: i8 errorNum,
  2: optional UserVerificationDataPacket packet
}

struct RouteLine {
  1: string serverId,
  2: string lineName
}

exception SessionRefused {
  1: string message
}

service VpnManagementService {
  LoginResult login(1: string userName, 2: string password, 3: string deviceId),

  // 0 bound, 1 session not valid, 2 no such user, 3 phone not valid, 4 phone bound already
  i8 bindPhone(1: UserVerificationDataPacket packet, 2: string phone),

  // kind 0: mixed-dial lines, 1: static lines
  list<RouteLine> getLines(1: UserVerificationDataPacket packet, 2: i32 kind) throws (1: SessionRefused refused)
}

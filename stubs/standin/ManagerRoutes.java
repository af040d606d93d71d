// Part of the stand-in server (see StandInServer): the endpoints of blocks, comments, users, rules, moderators and forum application.
package standin;

class ManagerRoutes {

    static void install(StandInServer s) {
    }
}

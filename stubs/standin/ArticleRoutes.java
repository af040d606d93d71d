// Part of the stand-in server (see StandInServer): the endpoints of article management and paid reading.
package standin;

class ArticleRoutes {

    static void install(StandInServer s) {
    }
}

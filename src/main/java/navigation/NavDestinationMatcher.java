/*
 * Decides whether a navigation destination matches one of a configured set of destination ids.
 * matchesDestination walks the sequence that Sequences.generateSequence builds from the
 * destination with o0_2.k. It stops at the first element whose id is in the set and that passes
 * the graph check.
 */
package navigation;

import androidx.lifecycle.o0_2;

import app.di.KeyStorage;

import graphs.GraphLookup;

import routing.DestinationGraph;
import routing.KeyDispatcher;

import sequences.Sequences;

import app.util.NullChecks;

import widget.OpenableContainer;

import java.util.Iterator;
import java.util.Set;

public final class NavDestinationMatcher {

   public final Set destinationIds;
   public OpenableContainer openableLayout;
   public KeyStorage fallbackListener;


   public NavDestinationMatcher(Set destinationIds, OpenableContainer openableLayout, KeyStorage fallbackListener) {
      this.destinationIds = destinationIds;
      this.openableLayout = openableLayout;
      this.fallbackListener = fallbackListener;
   }


   public final boolean matchesDestination(KeyDispatcher destination) {
      NullChecks.checkNotNullParameter("destination", destination);
      int classId = KeyDispatcher.classId;
      Iterator iterator = Sequences.generateSequence(destination, o0_2.k).iterator();

      boolean matched;
      // Ends with true at the first accepted element, or false once the iterator runs out.
      do {
         boolean hasNext = iterator.hasNext();
         matched = false;
         if(!hasNext) {
            break;
         }

         KeyDispatcher current = (KeyDispatcher)iterator.next();
         if(this.destinationIds.contains(current.destinationId)) {
            // a graph only matches when the destination is its start destination
            if(current instanceof DestinationGraph) {
               int graphClassId = DestinationGraph.classId;
               if(destination.destinationId != GraphLookup.findStartDestination((DestinationGraph)current).destinationId) {
                  // In a do-while, continue jumps to the !matched test. matched is still false
                  // here, so the loop moves on to the next element.
                  continue;
               }
            }
            matched = true;
         }
      } while(!matched);

      return matched;
   }
}

/*
 * Empty event type with no fields; only its type tells receivers that a match game changed.
 */
package com.renrivia.game.event;

public class MatchGameChangedEvent {
}
